/*
 * Shows each feedback image as a rounded picture loaded from the image base path plus its photo
 * name. Tapping any image opens a zoom viewer over every image in the list, starting at the tapped
 * one. The viewer list imgList is one buffer per adapter, rebuilt from all of mDatas on every tap.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.FeedBackDetailsResponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class FeedBackImgAdapter extends BaseRecylerAdapter<FeedBackDetailsResponseDto.FeedBackImage> {
    private Context context;
    private List<FeedBackDetailsResponseDto.FeedBackImage> mDatas;

    /**
     * Holds one URL per element of mDatas, in the same order, so a row position also indexes this
     * list.
     */
    private List<String> imgList;


    public FeedBackImgAdapter(Context context, List<FeedBackDetailsResponseDto.FeedBackImage> mDatas, int resLayout) {
        super(context, mDatas, resLayout);
        this.context = context;
        this.mDatas=mDatas;
        imgList = new ArrayList<>();
    }

    @Override
    public void convert(MyRecylerViewHolder holder,final int position) {
        FeedBackDetailsResponseDto.FeedBackImage data=mDatas.get(position);

        ImageView iv_img=holder.getImageView(R.id.iv_img);
        // The row loads the full photo, while the viewer built below prefers the thumbnail.
        GlideImageLoader.getInstance().roundImage(context,iv_img,"http://www.imagehost.example/images/img/"+ data.getPhoto(),
                R.drawable.ic_appraise_default);

        // The listener captures this binding's position and uses it as the viewer's starting
        // index.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without clear, each tap would append another full set, so three photos would
                // become six entries after a second tap.
                imgList.clear();
                for (int i = 0; i < mDatas.size(); i++) {
                    // A null thumbnail falls back to the full photo, so each element still adds
                    // exactly one entry.
                    if (mDatas.get(i).getPhoto_thumb()!=null){
                        imgList.add("http://www.imagehost.example/images/img/"+mDatas.get(i).getPhoto_thumb());

                    }else{
                        imgList.add("http://www.imagehost.example/images/img/"+ mDatas.get(i).getPhoto());
                    }
                 }
                ImageZoom.show(context,position,imgList);
            }
        });


    }

}

/*
 * Shows each reply photo from a staff detail in a grid cell, and opens a zoom viewer over all of
 * them when one is tapped.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class ImageItemAdapter extends BaseRecylerAdapter<StaffDetailsDto.ReplyuerInfo> {
    private Context context;
    private List<StaffDetailsDto.ReplyuerInfo> mDatas;
    /**
     * Full photo URLs, one per item in the same order, built once from the list handed to the
     * constructor; the zoom viewer pages through these.
     */
    private List<String> imgList;

    public ImageItemAdapter(Context context, List<StaffDetailsDto.ReplyuerInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
        imgList = new ArrayList<>();
        for (int i=0;i<datas.size();i++){
            imgList.add("http://images.example/images/photos/"+datas.get(i).getPhoto());
        }
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        GlideImageLoader.getInstance().onDisplayImage(context, iv_img, "http://images.example/images/photos/"+mDatas.get(position).getPhoto());

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is passed so the viewer opens on the tapped picture. That
                // position indexes imgList, so imgList and mDatas must keep the same length and
                // order.
                ImageZoom.show(context, position, imgList);
            }
        });
    }
}

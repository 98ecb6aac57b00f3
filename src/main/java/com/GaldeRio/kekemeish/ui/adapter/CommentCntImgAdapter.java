/*
 * Shows up to six images attached to a comment. Each cell uses photo_thumb when present and the
 * full photo otherwise, with a placeholder drawable. Tapping a cell opens ImageZoom at that index
 * over full-size URLs that the constructor builds once.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论内容图片适配器
 */

public class CommentCntImgAdapter extends BaseRecylerAdapter<CommentListDto.StaffInfoDto> {
    private List<CommentListDto.StaffInfoDto> mDatas;
    private Context context;
    private List<String> imgList;
    public CommentCntImgAdapter(Context context, List<CommentListDto.StaffInfoDto> mDatas, int layoutId) {
        super(context, mDatas,layoutId);
        this.context=context;
        this.mDatas=mDatas;
        // imgList is built only here, in list order, so its indexes line up with adapter
        // positions. Entries added to mDatas later never reach the zoom list.
        imgList=new ArrayList<>();
        for (int i = 0; i <mDatas.size() ; i++) {
            imgList.add("http://img.example/images/"+mDatas.get(i).getPhoto());
        }
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        CommentListDto.StaffInfoDto data=mDatas.get(position);
        ImageView iv_img=holder.getImageView(R.id.iv_img);
        if (data.getPhoto_thumb()!=null){
            GlideImageLoader.getInstance().onDisplayImage(context, iv_img, "http://img.example/images/" + data.getPhoto_thumb(),R.drawable.ic_appraise_default);
        }else {
            GlideImageLoader.getInstance().onDisplayImage(context, iv_img, "http://img.example/images/" + data.getPhoto(),R.drawable.ic_appraise_default);
        }
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageZoom.show(context,position,imgList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is capped at six. With 8 images only 6 cells are shown, while imgList
        // still holds all 8 full-size URLs.
        if (mDatas.size()<=6){
            return mDatas.size();
        }else{
            return 6;
        }
    }
}

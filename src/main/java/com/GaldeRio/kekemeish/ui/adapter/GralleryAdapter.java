/*
 * Shows a grid of gallery images. Each image is loaded by name from the photo host with ic_empty
 * as the placeholder, and the img_check mark appears only on items whose check flag is set.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class GralleryAdapter extends BaseRecylerAdapter<GralleryResponse.OneGralleryResponseDto> {

    private Context mContext;
    private List<GralleryResponse.OneGralleryResponseDto> mDatas;

    public GralleryAdapter(Context context, List<GralleryResponse.OneGralleryResponseDto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mContext=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        ImageView img_check = holder.getImageView(R.id.img_check);
        if (mDatas.get(position)!= null) {

            // The name is appended to the image host prefix, and ic_empty is passed as the
            // fallback drawable.
            GlideImageLoader.getInstance().onDisplayImage(mContext, iv_img, "http://images.example/images/photos/" +mDatas.get(position).getName(), R.drawable.ic_empty);

        }
        // Visibility is set in both branches so a reused cell does not keep a previous item's
        // mark.
        if (mDatas.get(position).isCheck()) {
            img_check.setVisibility(View.VISIBLE);
        }else {
            img_check.setVisibility(View.GONE);

        }
    }
}

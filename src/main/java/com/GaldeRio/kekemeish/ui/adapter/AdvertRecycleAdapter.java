/*
 * Shows each gallery entry's image, loaded from a fixed image base path joined with the entry's
 * name.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class AdvertRecycleAdapter extends BaseRecylerAdapter<GralleryResponse.OneGralleryResponseDto> {

    private List<GralleryResponse.OneGralleryResponseDto> mDatas;
    private Context mContext;

    public AdvertRecycleAdapter(Context context, List<GralleryResponse.OneGralleryResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        // The name is appended straight after the base path's trailing slash, so it must already
        // be the file name under that path; newpro_ic_empty is handed to the loader as the default
        // picture.
        String url = "http://images.example/images/img/" + mDatas.get(position).getName();
        GlideImageLoader.getInstance().onDisplayImage(mContext, iv_img, url, R.drawable.newpro_ic_empty);
    }
}

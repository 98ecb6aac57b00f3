/*
 * Shows each visitor as a round avatar in a grid cell, loading that entry's custom_photo through
 * GlideImageLoader with the fixed image host prefix in front.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class CircleViewAdapter extends BaseRecylerAdapter<VisitorResponse.VisitorResponseDto> {
    private Context mContext;
    private List<VisitorResponse.VisitorResponseDto> mDatas;

    public CircleViewAdapter(Context context, List<VisitorResponse.VisitorResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CircleImageView mCircleView = holder.getCircleView(R.id.mCircleView);
        // The context stored by the constructor is passed to GlideImageLoader here. The entry is
        // read by position from the list shared with the base adapter.
        GlideImageLoader.getInstance().setImageVatar(mContext,mCircleView, "http://img.example/images/" +mDatas.get(position).getCustom_photo());
    }
}

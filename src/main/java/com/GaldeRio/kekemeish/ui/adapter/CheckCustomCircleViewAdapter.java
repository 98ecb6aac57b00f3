/*
 * Fills each grid cell with one customer's round avatar, loaded through GlideImageLoader from the
 * fixed image host prefix plus that entry's custom_photo.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.TransfercustomlistResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class CheckCustomCircleViewAdapter extends BaseRecylerAdapter<TransfercustomlistResponse.TransfercustomlistDto> {
    private Context mContext;
    private List<TransfercustomlistResponse.TransfercustomlistDto> mDatas;

    public CheckCustomCircleViewAdapter(Context context, List<TransfercustomlistResponse.TransfercustomlistDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CircleImageView mCircleView = holder.getCircleView(R.id.mCircleView);
        // The entry is read from mDatas by position. This is the same list given to the base
        // adapter, which sizes the grid.
        GlideImageLoader.getInstance().setImageVatar(mContext,mCircleView,"http://img.example/images/"+mDatas.get(position).getCustom_photo());
    }
}

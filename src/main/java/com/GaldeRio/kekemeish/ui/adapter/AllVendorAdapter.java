/*
 * Shows each brand's logo in a list, loaded by GlideImageLoader from a fixed brand image path
 * joined with the brand's icon name.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class AllVendorAdapter extends BaseRecylerAdapter<BrandResponse> {
    private List<BrandResponse> mDatas;
    private Context mContext;

    public AllVendorAdapter(Context context, List<BrandResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_logo = holder.getImageView(R.id.iv_logo);
        // The icon value is appended directly after the path's trailing slash, so an icon of
        // abc.png gives brandimg/abc.png; R.drawable.none is handed to the loader as the default
        // picture.
        GlideImageLoader.getInstance().onDisplayImage(mContext, iv_logo, "http://203.0.113.10/images/brandimg/" + mDatas.get(position).getIcon(), R.drawable.none);

    }
}

/*
 * Displays an after-sales record's proof images, one rounded image per OrderProveBean. Each image
 * is loaded from the bean's images value appended to a fixed image base address.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcAfterSalesRecordResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class ImageAdapter extends BaseRecylerAdapter<MbcAfterSalesRecordResponse.MbcAfterSalesRecordResponseDto.OrderProveBean> {

    /**
     * Kept for the image loader, which needs a context on every bind.
     */
    private Context mContext;
    private List<MbcAfterSalesRecordResponse.MbcAfterSalesRecordResponseDto.OrderProveBean> mList;


    public ImageAdapter(Context context, List<MbcAfterSalesRecordResponse.MbcAfterSalesRecordResponseDto.OrderProveBean> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
        this.mList = list;


    }

    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int position) {
        // Each bind starts a new rounded image load into the row's img_95_dp view, with no null
        // check on the images value.
        GlideImageLoader.getInstance().roundImage(mContext, myRecylerViewHolder.getImageView(R.id.img_95_dp),  "http://203.0.113.10/images/kkmmbcimg/"+mList.get(position).getImages());

    }


}

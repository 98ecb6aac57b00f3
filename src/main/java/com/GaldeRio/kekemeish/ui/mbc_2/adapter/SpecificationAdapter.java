/*
 * Binds each spec entry to a recycler row: the row's text comes from the entry's name and unit,
 * and its text colour and rounded background switch between a highlighted pair and a plain pair
 * according to the entry's check flag.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcGoodsDetailResponse;

import java.util.List;

public class SpecificationAdapter extends BaseRecylerAdapter<MbcGoodsDetailResponse.SpecBean> {

    private Context context;
    /**
     * Reference to the list also passed to the base constructor; convert reads entries from it by
     * position.
     */
    private List<MbcGoodsDetailResponse.SpecBean> mDatas;

    public SpecificationAdapter(Context context, List<MbcGoodsDetailResponse.SpecBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_specification = holder.getTextView(R.id.tv_specification);
        tv_specification.setText(mDatas.get(position).getName() + mDatas.get(position).getUnit());
        // Both branches set colour and background because a recycled holder keeps whatever styling
        // the previous row left on it.
        if (mDatas.get(position).isCheck()) {
            tv_specification.setTextColor(context.getResources().getColor(R.color.text_color_E64339));
            tv_specification.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_fff2f2));
        } else {
            tv_specification.setTextColor(context.getResources().getColor(R.color.gray_color_666666));
            tv_specification.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_f1f1f1));
        }
    }
}

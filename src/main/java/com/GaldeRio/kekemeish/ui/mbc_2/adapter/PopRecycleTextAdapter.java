/*
 * Shows a list of PopListData labels and styles each by its check flag: checked items get one text
 * color and rounded background, unchecked items get another. Both branches set color and
 * background, so a recycled row never keeps the previous item's style.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.PopListData;

import java.util.List;

public class PopRecycleTextAdapter extends BaseRecylerAdapter<PopListData> {

    private List<PopListData> mDatas;
    private Context context;

    public PopRecycleTextAdapter(Context context, List<PopListData> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_tab_txt = holder.getTextView(R.id.tv_tab_txt);
        tv_tab_txt.setText(mDatas.get(position).getText());
        if (mDatas.get(position).isCheck()) {
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.text_color_E4372D));
            tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_fff2f2));

        } else {
            tv_tab_txt.setTextColor(context.getResources().getColor(R.color.gray_color_666666));
            tv_tab_txt.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_f1f1f1));
        }
    }
}

/*
 * Binds a list of best-selling MbcProjectItem products. Each row loads the product icon as a
 * rounded image from a fixed image base address and shows the name, the summary, the sold count
 * and a "¥"-prefixed price. The divider is hidden under the final row only.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class HotSellAdapter extends BaseRecylerAdapter<MbcProjectItem> {

    private Context context;


    /**
     * Package-private reference to the same list passed to the base class; convert indexes into it
     * by position.
     */
    List<MbcProjectItem> mDatas;

    public HotSellAdapter(Context context, List<MbcProjectItem> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }



    /**
     * 绑定View
     *
     * @param myRecylerViewHolder 自定义的ViewHolder，可直接获取该item中找到控件
     * @param position            当前的位置
     */
    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, final int position) {

        MbcProjectItem mbcResponse = mDatas.get(position);

        ImageView iv_project_img = myRecylerViewHolder.getImageView(R.id.iv_project_img);

        TextView tv_hot_sell_name = myRecylerViewHolder.getTextView(R.id.tv_hot_sell_name);

        TextView tv_hot_sell_introduce = myRecylerViewHolder.getTextView(R.id.tv_hot_sell_introduce);

        TextView tv_hot_sell_price = myRecylerViewHolder.getTextView(R.id.tv_hot_sell_price);

        TextView tv_already_sold = myRecylerViewHolder.getTextView(R.id.tv_already_sold);

        View view_line = myRecylerViewHolder.getView(R.id.view_line);
        // The icon value is appended to the base address without a null check, unlike the price
        // below.
        GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://203.0.113.10/images/kkmmbcimg/" + mbcResponse.getIcon());

        tv_hot_sell_name.setText(mbcResponse.getName());

        tv_hot_sell_introduce.setText(mbcResponse.getSummary());

        // The sold count follows the "已售" prefix, so a count of 12 shows "已售12".
        tv_already_sold.setText("已售"+mDatas.get(position).getSell_count());

        // A null price leaves the price view unchanged; otherwise the value formatted by
        // NumberUtils.resetPrice is shown after "¥".
        if (mbcResponse.getPrice() != null)
            tv_hot_sell_price.setText("¥" + NumberUtils.resetPrice(mbcResponse.getPrice()));

        // The divider is set explicitly in both branches because row views are reused; for a list
        // of 4 items, only position 3 hides it.
        if (position == mDatas.size()-1){
            view_line.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }

    }

}

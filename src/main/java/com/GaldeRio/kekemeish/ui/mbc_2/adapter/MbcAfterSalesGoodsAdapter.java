/*
 * Binds each goods row of an after-sales list and decides whether the row's apply button can start
 * the after-sales flow. The constructor keeps a freight string and an after-sales deadline that
 * every row shares. convert reads the row's ShoppingGoodsInfo and fills the name, icon, price,
 * quantity and specification, then checks the had_aftersales flag and the deadline. A click
 * listener is attached only to a row not yet applied for whose deadline has not passed; it starts
 * SelectAfterSalesTypeActivity with the freight and that row's goods object.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.ShoppingGoodsInfo;
import com.GaldeRio.kekemeish.ui.mbc_2.SelectAfterSalesTypeActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class MbcAfterSalesGoodsAdapter extends BaseRecylerAdapter<ShoppingGoodsInfo> {
    private Context context;
    private List<ShoppingGoodsInfo> mDatas;
    /**
     * Deadline string compared with the current time by DateUtils.compareTwoTime; when it is null
     * the whole deadline check is skipped and no listener is attached.
     */
    private String end_time;
    /**
     * Passed through unchanged in the Bundle, under the key "freight", to the after-sales type
     * screen.
     */
    private String freight;


    public MbcAfterSalesGoodsAdapter(Context context, List<ShoppingGoodsInfo> datas, int layoutId, String freight, String end_time) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
        this.freight = freight;
        this.end_time = end_time;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        TextView tv_after_sales_hint = holder.getTextView(R.id.tv_after_sales_hint);
        TextView tv_apply_after_sales = holder.getTextView(R.id.tv_apply_after_sales);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_goods_specifications = holder.getTextView(R.id.tv_goods_specifications);
        TextView tv_goods_num = holder.getTextView(R.id.tv_goods_num);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        ShoppingGoodsInfo resonse = mDatas.get(position);

        if (resonse.getName() != null) {
            tv_project_name.setText(resonse.getName());
        }
        if (resonse.getGoodsIcon() != null) {
            GlideImageLoader.getInstance().roundImage(context, img_project_pic, "http://203.0.113.10/images/kkmmbcimg/" + resonse.getGoodsIcon());
        }

        if (resonse.getPrice() != null) {
            tv_price.setText(ViewUtils.getString(NumberUtils.resetPrice(resonse.getPrice()), 20, 15));
        }
        // Quantity is shown with an x prefix, so a number of 3 becomes "x3".
        tv_goods_num.setText("x" + resonse.getNumber());

        if (resonse.getGoodsDetailName() != null) {
            // Specification name and unit are joined with no separator, so "500" and "ml" give
            // "500ml".
            tv_goods_specifications.setText(resonse.getGoodsDetailName() + resonse.getGoodsDetailUnit());
        }

        //是否已经申请过售后
        if (resonse.getHad_aftersales() == 1) {
            tv_after_sales_hint.setVisibility(View.VISIBLE);
            tv_after_sales_hint.setText("该商品已申请过售后服务");
            // Clearing the listener and switching to the radius_5dp_color_cccccc background marks
            // the button as unavailable for this row.
            tv_apply_after_sales.setOnClickListener(null);
            tv_apply_after_sales.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_cccccc));


        } else {
            //判断时间
            if (end_time != null) {
                Drawable nav_up = context.getResources().getDrawable(R.drawable.ic_sigh_dark);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
                // given its minimum size before it is attached.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                //已过售后期
                if (DateUtils.compareTwoTime(end_time, DateUtils.getCurrentTime())) {
                    tv_after_sales_hint.setVisibility(View.VISIBLE);
                    tv_after_sales_hint.setCompoundDrawables(null, null, nav_up, null);
                    tv_after_sales_hint.setText("该商品已超过售后期");
                } else {
                    tv_after_sales_hint.setVisibility(View.GONE);
                    // The icon is removed here because a RecyclerView can hand this view over from
                    // a row that showed it.
                    tv_after_sales_hint.setCompoundDrawables(null, null, null, null);
                    tv_apply_after_sales.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, SelectAfterSalesTypeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("freight", freight);
                            // The item is read from mDatas at click time, using the position
                            // captured when the row was bound, and is cast to Serializable so it
                            // can go into the Bundle.
                            bundle.putSerializable("goodsResponse", (Serializable) mDatas.get(position));
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    });
                    // Only this branch gives the button the active radius_5dp_color_e4372d
                    // background.
                    tv_apply_after_sales.setBackground(context.getResources().getDrawable(R.drawable.radius_5dp_color_e4372d));


                }
            }


        }
    }
}

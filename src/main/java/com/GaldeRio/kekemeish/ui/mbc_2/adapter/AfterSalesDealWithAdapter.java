/*
 * Binds after-sales rows in one of two modes fixed by the constructor's tag. With tag 2 a row is a
 * finished record: a status text with a leading icon for exchange, return or refund, and a detail
 * link that opens MbcAfterSalesRecordDetailActivity for that row's id. With any other tag the row
 * shows the type of the pending application and its progress text. Both modes then fill the shared
 * fields: service number, product name, rounded product image, formatted price and quantity.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.AfterSalesResponse;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcAfterSalesRecordDetailActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;

import java.util.List;

/**
 * 售后处理适配器（tag 为 2 时显示售后记录）
 */
public class AfterSalesDealWithAdapter extends BaseRecylerAdapter<AfterSalesResponse.AfterSalesResponseDto> {

    private Context context;

    /**
     * Display mode, set once in the constructor: 2 selects record mode and every other value
     * selects the pending-application mode.
     */
    private int tag;

    private List<AfterSalesResponse.AfterSalesResponseDto> mDatas;

    public AfterSalesDealWithAdapter(Context context, List<AfterSalesResponse.AfterSalesResponseDto> mDatas, int layoutId, int tag) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        this.tag = tag;
    }


    /**
     * @param myRecylerViewHolder 自定义的ViewHolder，可直接获取该item中找到控件
     * @param position            当前的位置
     */
    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int position) {

        // Row data for this position; it is read by both modes and by the shared fields below.
        final AfterSalesResponse.AfterSalesResponseDto mbcOrderDetailResponseDto = mDatas.get(position);

        TextView tv_order_num = myRecylerViewHolder.getTextView(R.id.tv_order_num);

        TextView tv_after_sales_info = myRecylerViewHolder.getTextView(R.id.tv_after_sales_info);

        TextView tv_project_name = myRecylerViewHolder.getTextView(R.id.tv_project_name);

        // The returned view is not kept.
        myRecylerViewHolder.getTextView(R.id.tv_goods_specifications);

        TextView tv_goods_num = myRecylerViewHolder.getTextView(R.id.tv_goods_num);

        TextView tv_price = myRecylerViewHolder.getTextView(R.id.tv_price);

        TextView tv_text_type = myRecylerViewHolder.getTextView(R.id.tv_text_type);

        ImageView img_project_pic = myRecylerViewHolder.getImageView(R.id.img_project_pic);

        ImageView img_after_sales_type = myRecylerViewHolder.getImageView(R.id.img_after_sales_type);

        LinearLayout linear_deal_with = myRecylerViewHolder.getLinearLayout(R.id.linear_deal_with);

        RelativeLayout relative_record = myRecylerViewHolder.getRelativeLayout(R.id.relative_record);

        TextView tv_after_sales_status = myRecylerViewHolder.getTextView(R.id.tv_after_sales_status);

        TextView tv_look_detail = myRecylerViewHolder.getTextView(R.id.tv_look_detail);

        // Record mode: the record section is shown and the handling section is hidden further
        // down.
        if (tag == 2) {
            relative_record.setVisibility(View.VISIBLE);
            // Type 2 means exchange and 1 means return; any other value falls to the refund
            // branch. For example, type 3 shows "退款成功" with the ic_money icon.
            if (mbcOrderDetailResponseDto.getType() == 2) {

                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_huan);
                // setCompoundDrawables draws a drawable at its current bounds, so the bounds are
                // set to its minimum size first; without this the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                img_after_sales_type.setImageResource(R.drawable.ic_huan_light);

                tv_after_sales_status.setCompoundDrawables(drawable, null, null, null);
                tv_after_sales_status.setText("换货成功");

            } else if (mbcOrderDetailResponseDto.getType() == 1) {

                Drawable drawable = context.getResources().getDrawable(R.drawable.close);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                img_after_sales_type.setImageResource(R.drawable.ic_tui_light);
                tv_after_sales_status.setText("退货成功");
                tv_after_sales_status.setCompoundDrawables(drawable, null, null, null);

            } else {

                // The refund branch sets the status text and icon but leaves img_after_sales_type
                // unchanged.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_money);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_after_sales_status.setText("退款成功");

                tv_after_sales_status.setCompoundDrawables(drawable, null, null, null);
            }
            // Hides the handling section so only the record layout shows in this mode.
            linear_deal_with.setVisibility(View.GONE);

            // The listener looks the row up again by the position captured at bind time rather
            // than reusing the local row variable.
            tv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, MbcAfterSalesRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The record id is passed as a string extra under the key "id".
                    bundle.putString("id", String.valueOf(mDatas.get(position).getId()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else {

            // Pending-application mode: the handling section is shown.
            linear_deal_with.setVisibility(View.VISIBLE);

            // Here only type 2 counts as exchange; types 1, 3 and any other value all show the
            // refund application label and icon.
            if (mbcOrderDetailResponseDto.getType() == 2) {
                img_after_sales_type.setImageResource(R.drawable.ic_huan_light);
                tv_text_type.setText("换货申请：");
            } else {
                img_after_sales_type.setImageResource(R.drawable.ic_tui_light);
                tv_text_type.setText("退款申请：");
            }

            // A null or empty progress clears the text, so a reused row never keeps an earlier
            // row's progress.
            if (!TextUtils.isEmpty(mbcOrderDetailResponseDto.getProgress())) {
                tv_after_sales_info.setText(mbcOrderDetailResponseDto.getProgress());
            } else {
                tv_after_sales_info.setText("");
            }

        }

        // The service number comes from the after-sales id; when that id is null the view is left
        // unchanged.
        if (mbcOrderDetailResponseDto.getAftersalesId() != null)
            tv_order_num.setText("服务单号:" + mbcOrderDetailResponseDto.getAftersalesId());

        if (mbcOrderDetailResponseDto.getName() != null)
            tv_project_name.setText(mbcOrderDetailResponseDto.getName());


        // The icon value is appended to a fixed image base address and loaded as a rounded image,
        // but only when it is non-null.
        if (mbcOrderDetailResponseDto.getGoodsIcon() != null)
            GlideImageLoader.getInstance().roundImage(context, img_project_pic, "http://203.0.113.10/images/kkmmbcimg/" + mbcOrderDetailResponseDto.getGoodsIcon());

        // The price is first formatted with NumberUtils.resetPrice and then styled by
        // ViewUtils.getString; a null price skips both steps.
        if (mbcOrderDetailResponseDto.getPrice() != null)
            tv_price.setText(ViewUtils.getString(NumberUtils.resetPrice
                    (mbcOrderDetailResponseDto.getPrice()), 20, 15));

        // Quantity is shown with an "x" prefix, so a number of 3 appears as "x3"; this field is
        // set without a null check.
        tv_goods_num.setText("x" + mbcOrderDetailResponseDto.getNumber());
    }
}

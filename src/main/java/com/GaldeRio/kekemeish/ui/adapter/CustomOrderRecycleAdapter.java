/*
 * Fills each row of a customer's order list with the order time, item name, quantity, unit price,
 * total and status text, reading the record at the bound position from the list also given to the
 * base adapter.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * @描述 顾客订单列表适配器
 */
public class CustomOrderRecycleAdapter extends BaseRecylerAdapter<CustomInfoPageResponse.CustomInfoPageResponseDto.OrderListResponse> {
    /**
     * Same list reference passed to super, indexed by position in convert.
     */
    private List<CustomInfoPageResponse.CustomInfoPageResponseDto.OrderListResponse> mDatas ;
    private Context mContext ;
    public CustomOrderRecycleAdapter(Context context, List<CustomInfoPageResponse.CustomInfoPageResponseDto.OrderListResponse> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mContext = context ;
        this.mDatas = datas ;
    }

    @Override
    public void convert(final MyRecylerViewHolder viewHolder, int position){
        CustomInfoPageResponse.CustomInfoPageResponseDto.OrderListResponse orderInfo = mDatas.get(position) ;

            TextView tv_custom_order_timer = viewHolder.getTextView(R.id.tv_custom_order_timer);
            TextView tv_order_name = viewHolder.getTextView(R.id.tv_order_name);
            TextView tv_order_status = viewHolder.getTextView(R.id.tv_order_status);
            TextView tv_order_single_price = viewHolder.getTextView(R.id.tv_order_single_price);
            TextView tv_order_number = viewHolder.getTextView(R.id.tv_order_number);
            TextView tv_all_price = viewHolder.getTextView(R.id.tv_all_price);
            // add_time goes through Long.valueOf. If it is a string, it must parse as a number or
            // a NumberFormatException is thrown. It is then formatted to minute precision as
            // "yyyy-MM-dd HH:mm".
            tv_custom_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(orderInfo.getAdd_time())));
            tv_order_name.setText(orderInfo.getItem_name());
            tv_order_number.setText(" x " + orderInfo.getNumber());
            // ord_pro must be non-null, because the unit price is read from it.
            tv_order_single_price.setText("¥" + orderInfo.getOrd_pro().getPrice());
            // The total is passed through NumberUtils.disDataTwo before the "总价：¥" prefix is
            // added. The status code becomes display text through NumberUtils.getOrderStatus,
            // which also receives the context.
            tv_all_price.setText("总价：¥" + NumberUtils.disDataTwo(orderInfo.getPay_money()));
            tv_order_status.setText(NumberUtils.getOrderStatus(mContext, orderInfo.getStatus()));



    }

}

/*
 * Renders coupon rows: amount, minimum-spend hint, expiry date, coupon type label, and an extra
 * image for coupons of type 7. One adapter-wide status set through setStatus decides the look of
 * every row. Status 0 cycles three backgrounds by position; any other status uses a fourth
 * background plus an expired or used stamp.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述  我的卡劵Adapter
 */
public class CustomVouchersAdapter extends BaseRecylerAdapter<VouchersResponse.VochersResponseDto> {


    private Context  mContext ;;
    private List<VouchersResponse.VochersResponseDto> mDatas ;
    /**
     * Three rotating backgrounds, picked by position % 3. Positions 0, 1, 2 and 3 get backgrounds
     * 1, 2, 3 and 1 again.
     */
    private List<Integer> drwableList ;
    /**
     * Starts at 0, so rows use the rotating backgrounds until setStatus is called.
     */
    private int type = 0;


    public CustomVouchersAdapter(Context context ,List<VouchersResponse.VochersResponseDto> datas ,int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mContext  = context ;
        this.mDatas = datas ;

        drwableList = new ArrayList<Integer>() ;
        drwableList.add(R.drawable.bg_vouchers_anyway_1);
        drwableList.add(R.drawable.bg_vouchers_anyway_2);
        drwableList.add(R.drawable.bg_vouchers_anyway_3);
    }

    @Override
    public void convert(final MyRecylerViewHolder viewHolder, int position){
        VouchersResponse.VochersResponseDto vouchersDto = mDatas.get(position) ;

        TextView tv_vouchers_hint = viewHolder.getTextView(R.id.tv_vouchers_hint) ;
        TextView tv_voucher_money = viewHolder.getTextView(R.id.tvvoucher_money)  ;

        TextView tv_vouchers_type = viewHolder.getTextView(R.id.tv_vouchers_type)  ;
        TextView tv_valid_time = viewHolder.getTextView(R.id.tv_valid_time) ;
        LinearLayout linear_vouchers = viewHolder.getLinearLayout(R.id.linear_vouchers);

        ImageView iv_dragonboat_img = viewHolder.getImageView(R.id.iv_dragonboat_img);
        ImageView img_couchers_type = viewHolder.getImageView(R.id.img_couchers_type);

        // A zero amount shows blank rather than a formatted zero.
        if(vouchersDto.getMoney() != 0){
            tv_voucher_money.setText(""+NumberUtils.disposeDataTwo(vouchersDto.getMoney()));
        }else {
            tv_voucher_money.setText("");
        }
        // A zero minimum spend shows the any-amount hint. Any other threshold is formatted by
        // NumberUtils.disposeDataTwo and wrapped as "满…元可用".
        if(vouchersDto.getReach() == 0 || "0.00".equals(String.valueOf(vouchersDto.getReach()))){
            tv_vouchers_hint.setText("满任意金额可用");
        }else {
            tv_vouchers_hint.setText("满" + NumberUtils.disposeDataTwo(vouchersDto.getReach())+ "元可用");
        }
        // mature is turned into a long by Long.valueOf and formatted as a date only.
        tv_valid_time.setText("有效期至" + NumberUtils.getDateFormat("yyyy-MM-dd",Long.valueOf(vouchersDto.getMature())));


        // With status 0, the stamp is hidden and the background rotates with position. Otherwise
        // the stamp is shown over the fixed fourth background.
        if(type == 0){
            img_couchers_type.setVisibility(View.GONE);
            linear_vouchers.setBackgroundResource(drwableList.get(position % 3));
        }else {
            img_couchers_type.setVisibility(View.VISIBLE);
            // Status 2 shows the expired stamp. Every other non-zero status, including 1, shows
            // the used stamp.
            if(type == 2){
                img_couchers_type.setImageResource(R.drawable.icon_already_expired);
            }else {
                img_couchers_type.setImageResource(R.drawable.icon_has_been_used);
            }
            linear_vouchers.setBackgroundResource(R.drawable.bg_vouchers_anyway_4);
        }
        // The type label is written only when the coupon carries one.
        if(vouchersDto.getCoupon_type() != null){
            tv_vouchers_type.setText(vouchersDto.getCoupon_type());
        }

        /**
         * 设置端午活动图片
         */
        if(vouchersDto.getType() == 7){
            // Only coupon type 7 shows the extra image; every other type hides it.
            iv_dragonboat_img.setVisibility(View.VISIBLE);
        }else {
            iv_dragonboat_img.setVisibility(View.GONE);
        }

    }


    /**
     * 设置卡劵的状态
     * @param type  0 未使用   1 已使用  2 已过期
     */
    public void setStatus(int type){
        // Only stores the value. Rows already on screen keep their look until they are bound
        // again.
        this.type = type ;
    }

}

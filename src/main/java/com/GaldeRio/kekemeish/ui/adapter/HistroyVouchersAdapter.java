/*
 * Binds one row of a voucher history list per position. convert reads the voucher at that index
 * from the same list the base adapter was given, then fills in its amount, minimum-spend hint,
 * expiry date, status badge and type name. Every branch writes a value, blanks included, so a
 * recycled row never keeps text or an icon from the voucher it showed before.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 账户优惠卷
 * */
public class HistroyVouchersAdapter extends BaseRecylerAdapter<VouchersResponse.VochersResponseDto> {
    private Context mContext;
    private List<VouchersResponse.VochersResponseDto> mDatas;

    public HistroyVouchersAdapter(Context context, List<VouchersResponse.VochersResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        VouchersResponse.VochersResponseDto vouchersDto = mDatas.get(position);
        TextView tv_vouchers_hint = holder.getTextView(R.id.tv_vouchers_hint);
        TextView tv_voucher_money = holder.getTextView(R.id.tvvoucher_money);
        TextView tv_vouchers_type = holder.getTextView(R.id.tv_vouchers_type);
        TextView tv_valid_time = holder.getTextView(R.id.tv_valid_time);
        ImageView img_couchers_type = holder.getImageView(R.id.img_couchers_type);

        // A zero amount shows blank; any other amount is turned into a string and passed through
        // NumberUtils.disDataTwo.
        if (vouchersDto.getMoney() != 0.0) {
            tv_voucher_money.setText(""+NumberUtils.disDataTwo(String.valueOf(vouchersDto.getMoney())));
        } else {
            tv_voucher_money.setText("");
        }
        // A reach of 0.0 means there is no minimum. Otherwise the raw value is joined into the
        // text, so a reach of 50.0 reads 满50.0元可用.
        if (vouchersDto.getReach() == 0.0) {
            tv_vouchers_hint.setText("满任意金额可用");
        } else {
            tv_vouchers_hint.setText("满" + vouchersDto.getReach() + "元可用");
        }
        // Mature must be a numeric string, because Long.valueOf throws on anything else; null or
        // empty leaves the date blank.
        if (vouchersDto.getMature() != null && !"".equals(vouchersDto.getMature())) {
            tv_valid_time.setText("有效期" + NumberUtils.getDateFormat("yyyy-MM-dd",Long.valueOf(vouchersDto.getMature())));

        } else {
            tv_valid_time.setText("");
        }
        // Visibility is reset first because the last branch hides the badge and holders are
        // reused.
        img_couchers_type.setVisibility(View.VISIBLE);
        // Status 1 shows the expired badge, 0 the used badge, and any other status shows no badge.
        if (vouchersDto.getStatus() == 1) {
            img_couchers_type.setImageResource(R.drawable.icon_already_expired);
        } else if (vouchersDto.getStatus() == 0) {
            img_couchers_type.setImageResource(R.drawable.icon_has_been_used);
        }else {
            img_couchers_type.setVisibility(View.GONE);
        }
        if (vouchersDto.getCoupontype() != null) {
            tv_vouchers_type.setText(vouchersDto.getCoupontype().getName());
        } else {
            tv_vouchers_type.setText("");
        }
    }
}

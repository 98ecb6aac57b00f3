/*
 * Binds each VIP card option in a recycler list, showing the card's amount and discount and
 * highlighting the option whose check flag is set.
 */
package com.GaldeRio.kekemeish.widget.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VipCardResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class VipRechargeAdapter extends BaseRecylerAdapter<VipCardResponse.VipCardResponseDto> {
	private Context context;
    /**
     * Same list reference passed to the base adapter; convert reads its items by position.
     */
    private List<VipCardResponse.VipCardResponseDto> mDatas; // 对应的每个数据
	public VipRechargeAdapter(Context context, List<VipCardResponse.VipCardResponseDto> mDatas, int mLayoutId) {
		super(context, mDatas, mLayoutId);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public void convert(MyRecylerViewHolder holder, int position) {
		final VipCardResponse.VipCardResponseDto data = mDatas.get(position);
        RelativeLayout rl_layout = holder.getRelativeLayout(R.id.rl_layout);
		TextView tv_cardname = holder.getTextView(R.id.tv_cardname);
		TextView tv_discount = holder.getTextView(R.id.tv_discount);

		String vip_discount = data.getVip_discount();
		String vip_lines = data.getVip_lines();
		// The amount is vip_lines divided by the discount taken as tenths, with 2 passed to
		// NumberUtils.div; for vip_lines "100" and vip_discount "8" that is 100 / 0.8 = 125. Both
		// strings must parse as numbers, or Double.valueOf throws.
		if (vip_lines != null && vip_discount != null){
		    tv_cardname.setText(NumberUtils.disDataTwo(String.valueOf(NumberUtils.div
                    (Double.valueOf(vip_lines),Double.valueOf(vip_discount)*0.1,2)))+"元");
        }
        if (vip_discount != null){
            tv_discount.setText(vip_discount+"折");
        }
        // Both branches set the text color and the background, so a reused holder always takes on
        // the look of its current item.
        if (data.ischeck()){
		        tv_cardname.setTextColor(context.getResources().getColor(R.color.bg_theme_one_color_fe357b));
                rl_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_vip_card_select));
         }else {
            tv_cardname.setTextColor(context.getResources().getColor(R.color.common_font_gray_color));
            rl_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_vip_card_normal));
        }
	}
}

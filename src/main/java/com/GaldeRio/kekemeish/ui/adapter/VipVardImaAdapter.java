/*
 * Shows one card image per entry, choosing a drawable only from the entry's id; no other field is
 * displayed. Images are set from app resources, so nothing is loaded over the network.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VipCardImgResponseDto;

import java.util.List;

/**
 * 描述 会员卡展示
 */
public class VipVardImaAdapter extends BaseRecylerAdapter<VipCardImgResponseDto.VipCardImgResponse> {

    private Context context;
    private List<VipCardImgResponseDto.VipCardImgResponse> mDatas;

    public VipVardImaAdapter(Context context, List<VipCardImgResponseDto.VipCardImgResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        VipCardImgResponseDto.VipCardImgResponse data = mDatas.get(position);

        ImageView iv_img = holder.getImageView(R.id.iv_img);

        // Id 1 gives silver, 2 golden, 3 blue and anything else red. This order differs from
        // VipCardAdapter's vipimg_id order (1 blue, 2 silver, 3 red), so the same number does not
        // mean the same colour in both adapters.
        if (data.getId() == 1) {
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_item_vipcard_silver));
        }else if (data.getId() == 2) {
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_item_vipcard_golden));
        }else if (data.getId() == 3) {
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_item_vipcard_blue));
        }else {
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_item_vipcard_red));
        }


    }
}

/*
 * Binds one customer record per row: avatar, name, badges and amounts. The type fixed at
 * construction chooses between two layouts: the remaining-red-packet and consumption amounts for
 * types 1 and 3, or the received amount for any other type. mDatas is the list the activity fills,
 * so after the activity changes it and calls notifyDataSetChanged, the rows show the new contents.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.EventDataRedRecordResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class EventDataAdapter extends BaseRecylerAdapter<EventDataRedRecordResponse.EventDataRedRecordResponseDto> {

    private Context context;
    private List<EventDataRedRecordResponse.EventDataRedRecordResponseDto> mDatas;
    /**
     * Same code as the activity's type, fixed for the adapter's lifetime.
     */
    private int type;

    public EventDataAdapter(Context context, List<EventDataRedRecordResponse.EventDataRedRecordResponseDto> mDatas,int layoutId,int type) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView img_custom_vatar          = holder.getImageView(R.id.img_custom_vatar);
        ImageView img_special               = holder.getImageView(R.id.img_special);
        ImageView img_vip                   = holder.getImageView(R.id.img_vip);
        ImageView img_double_11             = holder.getImageView(R.id.img_double_11);
        TextView tv_name                    = holder.getTextView(R.id.tv_name);
        TextView tv_red_surplus_price       = holder.getTextView(R.id.tv_red_surplus_price);
        TextView tv_consumption_price       = holder.getTextView(R.id.tv_consumption_price);
        TextView tv_red_get_price           = holder.getTextView(R.id.tv_red_get_price);
        RelativeLayout relative_red_record  = holder.getRelativeLayout(R.id.relative_red_record);

        // The avatar is loaded as a circle from a fixed base address joined with the record's
        // photo field.
        GlideImageLoader.getInstance().
                circleImage(context,img_custom_vatar, "http://images.example/photos/"+mDatas.get(position).getCustomPhoto());

        // Names that already contain "****" are shown as they are; all others go through
        // NumberUtils.subString with 8.
        if (mDatas.get(position).getCustomName().contains("****")) {
            tv_name.setText(mDatas.get(position).getCustomName());
        } else {
            tv_name.setText(NumberUtils.subString(8, mDatas.get(position).getCustomName()));
        }

        // Only isSpecial 1 shows the special badge, and only vipStatus 2 shows the VIP badge; any
        // other value hides each one.
        if (mDatas.get(position).getIsSpecial() == 1) {
            img_special.setVisibility(View.VISIBLE);
        } else {
            img_special.setVisibility(View.GONE);
        }

        if (mDatas.get(position).getVipStatus() == 2) {
            img_vip.setVisibility(View.VISIBLE);
        } else {
            img_vip.setVisibility(View.GONE);
        }

        if(type == 1 || type == 3){
            tv_red_get_price.setVisibility(View.GONE);
            relative_red_record.setVisibility(View.VISIBLE);
            tv_red_surplus_price.setText(mDatas.get(position).getRedSurplusPrice());
            tv_consumption_price.setText(mDatas.get(position).getConsumptionPrice());
        }else{
            relative_red_record.setVisibility(View.GONE);
            tv_red_get_price.setVisibility(View.VISIBLE);
            // The received amount is prefixed with "+".
            tv_red_get_price.setText("+"+mDatas.get(position).getReceivePrice());
        }

        // Only activityStatus 1 shows the event badge.
        if(mDatas.get(position).getActivityStatus() == 1){
            img_double_11.setVisibility(View.VISIBLE);
        }else{
            img_double_11.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each scanned-order entry into a row showing the item image and name, the customer's name,
 * the phone and the counts num and surplus_num. When the name is empty, the phone (formatted with
 * NumberUtils.getPhone) takes its place. The use button passes the row position to checkOtoOrder
 * on the hosting MeotoOrderActivity, so the adapter must be built with that activity as its
 * context or the click throws ClassCastException. The record button opens OtoOrderRecordActivity
 * with the entry id under the key id.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.OtoOrderResponse;
import com.GaldeRio.kekemeish.ui.projection.MeotoOrderActivity;
import com.GaldeRio.kekemeish.ui.projection.OtoOrderRecordActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 扫码下单
 */

public class OtoOrderAdapter extends BaseRecylerAdapter<OtoOrderResponse.OtoOrderResponseDto> {

    private Context context;
    private List<OtoOrderResponse.OtoOrderResponseDto> mDatas;

    public OtoOrderAdapter(Context context, List<OtoOrderResponse.OtoOrderResponseDto> list, int resourceId) {
        super(context, list, resourceId);
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final OtoOrderResponse.OtoOrderResponseDto data = mDatas.get(position);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_username = holder.getTextView(R.id.tv_username);
        TextView tv_userphone = holder.getTextView(R.id.tv_userphone);
        TextView tv_import_num = holder.getTextView(R.id.tv_import_num);
        TextView tv_num = holder.getTextView(R.id.tv_num);
        TextView tv_record = holder.getTextView(R.id.tv_record);
        TextView tv_use = holder.getTextView(R.id.tv_use);

        // 加载图片
        GlideImageLoader.onDisplayImage(context, iv_img, "http://www.imagehost.example/images/" + data.item_img);

        tv_name.setText(data.item_name);

        // A null or empty custom_name falls back to the formatted phone on the name line.
        if (data.custom_name!=null&&!("".equals(data.custom_name))){
            tv_username.setText("用户姓名："+data.custom_name);
        }else {
            tv_username.setText("用户姓名："+ NumberUtils.getPhone(data.custom_phone));

        }

        tv_userphone.setText("手机号："+ NumberUtils.getPhone(data.custom_phone));

        // Both counts are shown as text via String.valueOf; surplus_num also decides below whether
        // the use button is active.
        tv_import_num.setText(String.valueOf(data.num));
        tv_num.setText(String.valueOf(data.surplus_num));

        // With no uses left the button is greyed and gets no listener. Any listener set by an
        // earlier row on a reused view is cleared.
        if (data.surplus_num<=0){
            tv_use.setOnClickListener(null);
            tv_use.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_use.setBackground(context.getResources().getDrawable(R.drawable.radius_15dp_line_999999));
        }else {
            tv_use.setTextColor(context.getResources().getColor(R.color.text_color_fa3d7f));
            tv_use.setBackground(context.getResources().getDrawable(R.drawable.radius_15dp_line_fa3d7f));
            // The listener captures the position of this bind and hands it to the activity.
            tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MeotoOrderActivity)context).checkOtoOrder(position);
                }
            });
        }

        // Set on every bind, so a reused view always opens the records of the entry it now shows.
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtoOrderRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id",data.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Binds orders awaiting evaluation to recycler rows, filling the same customer, item, price, staff
 * and time views as the pending-payment list. The total and the creation time come from the nested
 * order object, the item name from the item object, and the count from the top-level DTO. The
 * appointed-beautician section is shown on every row. Status 9 sets the status text and time
 * label, and any other status hides the boss action text. Chat and call buttons use the row's
 * customer phone.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 待评价的适配器
 */

public class WaitReplayAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {
    private OrderMangerPresenterCompl mPresenter;
    private Context mContext;

    /**
     * The same list passed to the base adapter; convert reads it by position.
     */
    private List<OrderManagerResponse.OrderManagerResponseDto> mList;

    public WaitReplayAdapter(Context mContext, List<OrderManagerResponse.OrderManagerResponseDto> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Captured as final so the chat and call listeners refer to this row's order.
        final OrderManagerResponse.OrderManagerResponseDto orderReponse = mList.get(position);
        ImageView img_order_vatar = holder.getImageView(R.id.img_order_vatar);//订单头像
        TextView tv_up_order_name = holder.getTextView(R.id.tv_up_order_name);//订单客户名字
        TextView tv_up_order_timer = holder.getTextView(R.id.tv_up_order_timer);//订单创建时间
        TextView textview_timer_ = holder.getTextView(R.id.textview_timer_);//预约时间的key
        ImageView img_chat = holder.getImageView(R.id.img_chat);//在线聊天
        ImageView img_call_phone = holder.getImageView(R.id.img_call_phone);//打电话
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);//项目名字
        TextView tv_prject_price = holder.getTextView(R.id.tv_prject_price);//项目单价
        TextView tv_project_number = holder.getTextView(R.id.tv_project_number);//项目个数
        TextView tv_appointment_timer = holder.getTextView(R.id.tv_appointment_timer);//预约时间
        TextView tv_beautician_name = holder.getTextView(R.id.tv_beautician_name);// 美容师的名字
        TextView tv_order_status = holder.getTextView(R.id.tv_order_status);//订单的状态
        TextView tv_all_price = holder.getTextView(R.id.tv_all_price);//顾客总价
        holder.getTextView(R.id.tv_not_order);
        holder.getTextView(R.id.tv_order_staff_type);
        holder.getTextView(R.id.tv_staff_hint);
        TextView tv_order_boss_type = holder.getTextView(R.id.tv_order_boss_type);//老板的订单操作
        LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);//美容师名字的父布局
        RelativeLayout relative_beautician_personal = holder.getRelativeLayout(R.id.relative_beautician_personal);//预约的美容师的父布局
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);//预约时间的父布局
        //订单客户名字，没有名字时显示手机号
        if (orderReponse.getCustom() != null) {
            // Only a null name falls back to the phone text, so an empty name shows as blank.
            if (orderReponse.getCustom().getCustom_name() != null) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        }

        tv_prject_price.setText("¥" + orderReponse.getOne_price());

        // Price and creation time are read from the nested order, and each view is set only when
        // its value is non-null.
        if (orderReponse.getOrder() != null) {
            if (orderReponse.getOrder().getPay_money() != null) {
                tv_all_price.setText("总价:¥" + orderReponse.getOrder().getPay_money());
            }

            //订单的创建时间
            if (orderReponse.getOrder().getAdd_time() != null) {
                // The time string is parsed as a long, so a non-numeric value throws
                // NumberFormatException.
                tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getOrder().getAdd_time())));
            }
        }

        // The name row is shown only when a staff object is present, and hidden otherwise.
        if (orderReponse.getStaff() != null) {
            linear_staff_name.setVisibility(View.VISIBLE);
            tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
        } else {
            linear_staff_name.setVisibility(View.GONE);
        }

        //订单头像
        if (orderReponse.getCustom() != null) {
            // The avatar address is a fixed base path followed by the customer's photo value.
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://img.example/images/avatar/" + orderReponse.getCustom().getCustom_photo());
        }
        if (orderReponse.getNumber() != null && orderReponse.getNumber() != 0) {
            // Only non-null, non-zero counts are written; for example 2 shows as "x2".
            tv_project_number.setText("x" + orderReponse.getNumber());
        }

        if (orderReponse.getItem() != null) {
            if (orderReponse.getItem().getItem_name() != null) {
                tv_project_name.setText(orderReponse.getItem().getItem_name());
            }
        }
        // The section does not depend on the staff_iscreator value used in the other order lists.
        relative_beautician_personal.setVisibility(View.VISIBLE);

        if (orderReponse.getStaff() != null) {
            if (orderReponse.getStaff().getStaff_name() != null)
                tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
        }


        //预约了美容师且有开始时间时显示预约时间
        if (orderReponse.getStaff_id() != 0 && orderReponse.getStart_time() != null) {
            // Unlike the pending-payment list, the start time is checked only for null before
            // being parsed as a long.
            linear_timer.setVisibility(View.VISIBLE);
            tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getStart_time())));
        } else {
            linear_timer.setVisibility(View.GONE);
        }

        //状态为9表示待评价
        if (orderReponse.getStatus() == 9) {
            // The status text and the time label both come from string resources.
            tv_order_status.setText(mContext.getString(R.string.txt_wait_evaluate));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
        } else {
            // The boss action text is hidden for any status other than 9.
            tv_order_boss_type.setVisibility(View.GONE);
        }
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat id is a fixed prefix, then the phone, then the store id (0 when unset).
                String phone = "yh" + orderReponse.getCustom().getCustom_phone() + BaseApp.getInt("store_id", 0);
                String name = orderReponse.getCustom().getCustom_name();
                LoginChatUtils.loginChatGoActivity(mContext, phone, name, orderReponse.getCustom().getCustom_photo());
            }
        });
        img_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling happens only when the customer's phone is non-null.
                if (orderReponse.getCustom().getCustom_phone() != null) {
                    NumberUtils.callPhone(mContext, orderReponse.getCustom().getCustom_phone());
                }
            }
        });
    }
}

/*
 * Binds each pending-payment order in the adapter's list to one recycler row, filling customer
 * name, avatar, creation time, item, price, staff and appointment views from the response DTO, and
 * wiring the chat and call buttons. The base adapter and this class hold the same list, and
 * convert reads it by position. The appointed-beautician section depends on the staff_iscreator
 * value in app storage. Status 1 is the only status that sets the status text, the time label and
 * the appointment row.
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
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 文件描述：我的订单——待付款适配器
 */

public class WaitPayAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {
    /**
     * Used for string resources, image loading and the chat and call actions started from the
     * click listeners.
     */
    private Context mContext;
    /**
     * The same list passed to the base adapter, so convert's position indexes the item the base
     * adapter is showing.
     */
    private List<OrderManagerResponse.OrderManagerResponseDto> mDatas;

    public WaitPayAdapter(Context mContext, List<OrderManagerResponse.OrderManagerResponseDto> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Captured as final so the listeners created below keep this row's order; each bind of a
        // recycled row replaces them with listeners for the new order.
        final OrderManagerResponse.OrderManagerResponseDto orderReponse = mDatas.get(position);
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
        LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);//美容师名字的父布局
        RelativeLayout relative_beautician_personal = holder.getRelativeLayout(R.id.relative_beautician_personal);//预约的美容师的父布局
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);//预约时间的父布局
        //订单客户名字，没有名字时显示手机号
        if (orderReponse.getCustom() != null) {
            // An empty name counts as missing too, so a customer named "" shows the phone text
            // returned by NumberUtils.getPhone.
            if (orderReponse.getCustom().getCustom_name() != null && !"".equals(orderReponse.getCustom().getCustom_name())) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        }
        if (orderReponse.getAdd_time() != null) {
            // The creation time is parsed as a long before formatting; a non-numeric string throws
            // NumberFormatException and stops the bind.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd  HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        }
        // The unit price and the total below are appended as they come, with no number formatting.
        tv_prject_price.setText("¥" + orderReponse.getOne_price());


        tv_all_price.setText("总价: ¥" + orderReponse.getPay_money());
        // The name row is shown only when the order carries a staff object, so a recycled row is
        // hidden again when the new order has none.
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
        //项目的名字和个数
        if (orderReponse.getOrd_pro() != null) {
            if (orderReponse.getOrd_pro().getName() != null) {
                tv_project_name.setText(orderReponse.getOrd_pro().getName());
            }
            // A count of 0 or null clears the count text instead of showing x0.
            if (orderReponse.getOrd_pro().getNumber() != null && orderReponse.getOrd_pro().getNumber() != 0) {
                tv_project_number.setText("x" + orderReponse.getOrd_pro().getNumber());
            } else {
                // Clearing the text keeps a recycled row from showing the previous order's count.
                tv_project_number.setText("");
            }
        } else {
            // With no item object, both item texts are cleared for the same reason.
            tv_project_name.setText("");
            tv_project_number.setText("");
        }
        //staff_iscreator==1 时才显示预约的美容师
        if (BaseApp.getInt("staff_iscreator", -1) != 1) {

            // A missing key reads as -1, so the section is hidden then, as it is for any value
            // other than 1.
            relative_beautician_personal.setVisibility(View.GONE);
        } else {
            relative_beautician_personal.setVisibility(View.VISIBLE);
            if (orderReponse.getStaff() != null) {
                if (orderReponse.getStaff().getStaff_name() != null)
                    tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
            }
        }
        //状态为1表示待付款
        if (orderReponse.getStatus() == 1) {
            // Both label texts come from string resources through the context.
            tv_order_status.setText(mContext.getString(R.string.txt_wait_payment));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));//预约时间
            //预约了美容师且有开始时间时显示预约时间
            if (orderReponse.getStaff_id() != 0 && orderReponse.getStarttime() != null && !"".equals(orderReponse.getStarttime())) {
                // Both a non-zero staff_id and a non-empty start time are needed; for example
                // staff_id 0 with a start time set hides the row.
                linear_timer.setVisibility(View.VISIBLE);
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd  HH:mm", Long.parseLong(orderReponse.getStarttime())));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        }
        // The chat id is a fixed prefix, then the phone, then the store id (0 when unset); phone
        // "123" with store 5 gives "yh1235".
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = "yh" + orderReponse.getCustom().getCustom_phone() + BaseApp.getInt("store_id", 0);
                String name = orderReponse.getCustom().getCustom_name();
                LoginChatUtils.loginChatGoActivity(mContext, phone, name, orderReponse.getCustom().getCustom_photo());
            }
        });
        // The dial action runs only when the customer's phone is non-null.
        img_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderReponse.getCustom().getCustom_phone() != null) {
                    NumberUtils.callPhone(mContext, orderReponse.getCustom().getCustom_phone());
                }
            }
        });
    }
}

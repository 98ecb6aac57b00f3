/*
 * Binds one order row: customer name and avatar, unit price, staff name, project name and count,
 * total, a status label, and either a service time or a pay time, plus chat and call buttons that
 * act on the customer. The stored int staff_iscreator decides where fields come from. Any value
 * but 0, including the -1 default when unset, reads the total, add time and project from the top
 * level and ord_pro. A value of 0 reads them from the nested order and item, and also hides the
 * beautician block. The status branch writes the time label first, and the time block after it
 * decides what to show by comparing that label's text.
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

public class AllOrderAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {

    private List<OrderManagerResponse.OrderManagerResponseDto> mDatas;
    private Context mContext;

    public AllOrderAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Final so the chat and call listeners below can read the bound order when clicked.
        final OrderManagerResponse.OrderManagerResponseDto orderReponse = mDatas.get(position);
        //初始化组件
        ImageView img_order_vatar = holder.getImageView(R.id.img_order_vatar);
        TextView tv_up_order_name = holder.getTextView(R.id.tv_up_order_name);
        TextView tv_up_order_timer = holder.getTextView(R.id.tv_up_order_timer);
        TextView textview_timer_ = holder.getTextView(R.id.textview_timer_);
        ImageView img_chat = holder.getImageView(R.id.img_chat);
        ImageView img_call_phone = holder.getImageView(R.id.img_call_phone);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_prject_price = holder.getTextView(R.id.tv_prject_price);
        TextView tv_project_number = holder.getTextView(R.id.tv_project_number);
        TextView tv_appointment_timer = holder.getTextView(R.id.tv_appointment_timer);
        TextView tv_beautician_name = holder.getTextView(R.id.tv_beautician_name);
        TextView tv_order_status = holder.getTextView(R.id.tv_order_status);
        TextView tv_all_price = holder.getTextView(R.id.tv_all_price);
        holder.getTextView(R.id.tv_not_order);
        holder.getTextView(R.id.tv_order_staff_type);
        holder.getTextView(R.id.tv_staff_hint);
        holder.getTextView(R.id.tv_order_boss_type);
        LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);
        RelativeLayout relative_beautician_personal = holder.getRelativeLayout(R.id.relative_beautician_personal);

        //--------赋值----------
        //名字赋值
        if (orderReponse.getCustom() != null) {
            // A missing or empty customer name falls back to the phone number as formatted by
            // NumberUtils.getPhone.
            if (orderReponse.getCustom().getCustom_name() != null && !"".equals(orderReponse.getCustom().getCustom_name())) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        } else {
            // Cleared so a recycled row doesn't keep the previous customer's name.
            tv_up_order_name.setText("");
        }

        //项目金额赋值
        tv_prject_price.setText("¥" + orderReponse.getOne_price());
        //理发师姓名赋值
        if (orderReponse.getStaff() != null) {
            linear_staff_name.setVisibility(View.VISIBLE);
            // The name goes through NumberUtils.subString with 5 before display; the row is hidden
            // when no staff is attached.
            tv_beautician_name.setText(NumberUtils.subString(5, orderReponse.getStaff().getStaff_name()));
        } else {
            linear_staff_name.setVisibility(View.GONE);
        }
        //头像赋值
        if (orderReponse.getCustom() != null) {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://images.example/images/img/" + orderReponse.getCustom().getCustom_photo());
        } else {
            // A null drawable clears any avatar left from an earlier binding of this view.
            img_order_vatar.setImageDrawable(null);
        }
        // getInt returns -1 when the key is unset, which falls into this branch, not the 0 branch.
        if (BaseApp.getInt("staff_iscreator", -1) != 0) {
            //总价
            tv_all_price.setText("总价: ¥" + orderReponse.getPay_money());
            //项目名称赋值
            if (orderReponse.getOrd_pro() != null) {
                if (orderReponse.getOrd_pro().getName() != null) {
                    tv_project_name.setText(orderReponse.getOrd_pro().getName());
                }
                //项目数量赋值
                if (orderReponse.getOrd_pro().getNumber() != null && orderReponse.getOrd_pro().getNumber() != 0) {
                    // Only a count that is non-null and not 0 is written, as x followed by the
                    // number, for example x2.
                    tv_project_number.setText("x" + orderReponse.getOrd_pro().getNumber());
                }
            }

            //顶部时间赋值
            if (orderReponse.getAdd_time() != null)
                tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        } else {
            //总价
            if (orderReponse.getOrder() != null) {
                if (orderReponse.getOrder().getPay_money() != null) {
                    // Here the total comes from the nested order and is cleared when its pay_money
                    // is null; the add time is a number string read with Long.parseLong, which
                    // throws on text that is not a number.
                    tv_all_price.setText("总价：¥" + orderReponse.getOrder().getPay_money());
                } else {
                    tv_all_price.setText("");
                }
                //顶部时间赋值
                if (orderReponse.getOrder().getAdd_time() != null)
                    tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getOrder().getAdd_time())));
            }
            //项目数量赋值
            if (orderReponse.getNumber() != null) {
                // The count here is read from the top-level number, not from ord_pro.
                tv_project_number.setText("x" + orderReponse.getNumber());
            }
            //项目名称赋值
            if (orderReponse.getItem() != null && orderReponse.getItem().getItem_name() != null) {
                tv_project_name.setText(orderReponse.getItem().getItem_name());
            }
        }

        // Reset to visible because status 2 without staff, and creator 0 below, hide this block in
        // a reused row.
        relative_beautician_personal.setVisibility(View.VISIBLE);
        //各项目状态赋值
        if (orderReponse.getStatus() == 0) {
            // Statuses 0, 1, 3, 4, 6, 7, and 2 with staff, get the subscribe-time label; 8 to 11
            // get the complete-time label; 5, and 2 without staff, get the pay-time label. A
            // status outside 0 to 11 writes neither text and leaves what the view last held.
            tv_order_status.setText(mContext.getString(R.string.txt_already_canncel));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
        } else if (orderReponse.getStatus() == 1) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_payment));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
        } else if (orderReponse.getStatus() == 2) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_subscribe));
            if (orderReponse.getStaff() != null) {
                textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
                // Status 2 with a staff member shows the beautician block and an appointment time;
                // without staff it hides the block and shows a pay time instead.
                relative_beautician_personal.setVisibility(View.VISIBLE);
            } else {
                textview_timer_.setText(mContext.getString(R.string.txt_pay_timer));
                relative_beautician_personal.setVisibility(View.GONE);
            }
        } else if (orderReponse.getStatus() == 5) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_subscribe));
            textview_timer_.setText(mContext.getString(R.string.txt_pay_timer));
        } else if (orderReponse.getStatus() == 3) {
            tv_order_status.setText(R.string.txt_wait_enter);
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 4 || orderReponse.getStatus() == 6) {
            tv_order_status.setText(R.string.txt_wait_service);
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 7) {
            tv_order_status.setText(mContext.getString(R.string.txt_current_service));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
        } else if (orderReponse.getStatus() == 8) {
            tv_order_status.setText(mContext.getString(R.string.txt_current_service));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        } else if (orderReponse.getStatus() == 9) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_evaluate));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        } else if (orderReponse.getStatus() == 10) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_reply));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));

        } else if (orderReponse.getStatus() == 11) {
            tv_order_status.setText(mContext.getString(R.string.txt_alread_complete));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        }

        //订单身份的判断
        if (BaseApp.getInt("staff_iscreator", -1) == 0) {
            // Runs after the status branch so that creator 0 hides the beautician block even when
            // status 2 set it visible.
            relative_beautician_personal.setVisibility(View.GONE);
        }

        //预约或者买单时间赋值
        if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_subscribe_timer)) || textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_complete_timer))) {
            // Under a subscribe or complete label the time shows only if staff_id is not 0 and
            // starttime is non-empty, so staff_id 0 hides the row even when a start time exists;
            // starttime is parsed with Long.parseLong before formatting.
            if (orderReponse.getStaff_id() != 0 && orderReponse.getStarttime() != null && !"".equals(orderReponse.getStarttime())) {
                linear_timer.setVisibility(View.VISIBLE);
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getStarttime())));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        } else if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_pay_timer))) {
            if (orderReponse.getPay_time() != null) {
                // The pay time is passed to getDateFormat as it is, with no parse, and the row is
                // hidden when it is null.
                linear_timer.setVisibility(View.VISIBLE);
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", orderReponse.getPay_time()));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        } else {
            // Any other label, such as one left from an unmatched status, hides the time row.
            linear_timer.setVisibility(View.GONE);
        }

        //聊天
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat id joins yh, the customer phone and the stored store_id (0 when unset),
                // and the name and photo go with it to LoginChatUtils.loginChatGoActivity.
                LoginChatUtils.loginChatGoActivity(mContext, "yh" + orderReponse.getCustom().getCustom_phone() + BaseApp.getInt("store_id", 0), orderReponse.getCustom().getCustom_name(), orderReponse.getCustom().getCustom_photo());
            }
        });

        //打电话
        img_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderReponse.getCustom().getCustom_phone() != null) {
                    // The call is placed only when the customer has a phone number.
                    NumberUtils.callPhone(mContext, orderReponse.getCustom().getCustom_phone());
                }
            }
        });

    }
}

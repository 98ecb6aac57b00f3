/*
 * Binds one order row of a RecyclerView list: convert reads the OrderManagerResponseDto at the
 * given position from the list given to the constructor and fills the customer, item, price,
 * staff, status and time views. The status code picks the status text and a time label in
 * textview_timer_. That label is then compared again to decide whether the row shows the
 * appointment start time, the order's add time, or no time. A stored staff_iscreator flag can hide
 * the beautician section after the status logic has run. The chat and phone icons get click
 * listeners that act on the same row's customer.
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

public class SubscribeAllOrderAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {


    private Context mContext;
    /**
     * The same list the base adapter received, kept so convert can look up the row's item by
     * position.
     */
    private List<OrderManagerResponse.OrderManagerResponseDto> mDatas;


    public SubscribeAllOrderAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> datas, int layoutIds) {
        super(context, datas, layoutIds);
        this.mContext = context;
        this.mDatas = datas;
    }


    @Override
    public void convert(final MyRecylerViewHolder holder, int position) {
        final OrderManagerResponse.OrderManagerResponseDto orderReponse = mDatas.get(position);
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
        final LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);

        final RelativeLayout relative_beautician_personal = holder.getRelativeLayout(R.id.relative_beautician_personal);
        // A non-empty custom_name is shown; an empty or null name falls back to the phone number
        // as formatted by NumberUtils.getPhone.
        if (orderReponse.getCustom() != null) {
            if (orderReponse.getCustom().getCustom_name() != null && !"".equals(orderReponse.getCustom().getCustom_name())) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        }
        // The unit price is shown as it comes, unlike the total below, which goes through
        // NumberUtils.disDataTwo.
        tv_prject_price.setText("¥" + orderReponse.getOne_price());

        // The staff name is cut with NumberUtils.subString and length 5, and the whole staff line
        // is hidden when no staff is attached.
        if (orderReponse.getStaff() != null) {
            linear_staff_name.setVisibility(View.VISIBLE);
            tv_beautician_name.setText(NumberUtils.subString(5, orderReponse.getStaff().getStaff_name()));
        } else {
            linear_staff_name.setVisibility(View.GONE);
        }



        if (orderReponse.getCustom() != null) {
            // The avatar URL is the image base path followed by custom_photo.
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://img.example/images/" + orderReponse.getCustom().getCustom_photo());
        }
        if (orderReponse.getAdd_time() != null) {
            // add_time is a numeric string parsed to a long and formatted as yyyy-MM-dd HH:mm; a
            // non-numeric value makes parseLong throw NumberFormatException.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(Long.parseLong(orderReponse.getAdd_time()))));
        }
        // Each optional field from here on clears its view when the value is missing, so a
        // recycled holder does not keep a previous order's text.
        if (orderReponse.getOrder() != null && orderReponse.getOrder().getPay_money() != null) {
            tv_all_price.setText("总价：¥" + NumberUtils.disDataTwo(orderReponse.getOrder().getPay_money()));
        } else {
            tv_all_price.setText("");
        }
        if (orderReponse.getNumber() != null) {
            tv_project_number.setText("x" + orderReponse.getNumber());
        } else {
            tv_project_number.setText("");
        }
        if (orderReponse.getItem() != null && orderReponse.getItem().getItem_name() != null) {
            tv_project_name.setText(orderReponse.getItem().getItem_name());
        } else {
            tv_project_name.setText("");
        }
        // Reset to VISIBLE before the status chain because only some branches hide it, and a
        // recycled holder may still have it GONE from an earlier row.
        relative_beautician_personal.setVisibility(View.VISIBLE);
        // Status codes map to a status text and a time label: 0, 1, 3, 4, 6 and 7 use
        // txt_subscribe_timer, and 8 to 11 use txt_complete_timer. Status 5, and status 2 without
        // staff, use txt_pay_timer and hide the beautician section. Codes outside 0 to 11 leave
        // both views unchanged.
        if (orderReponse.getStatus() == 0) {
            //已经取消
            tv_order_status.setText(mContext.getString(R.string.txt_already_canncel));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));

        } else if (orderReponse.getStatus() == 1) {
            //待支付
            tv_order_status.setText(mContext.getString(R.string.txt_wait_payment));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));

        } else if (orderReponse.getStatus() == 2) {
            //待预约
            tv_order_status.setText(mContext.getString(R.string.txt_wait_subscribe));

            // Status 2 with a staff attached is labelled like a booked order; without staff it
            // takes the payment-time label instead.
            if (orderReponse.getStaff() != null) {
                textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
                relative_beautician_personal.setVisibility(View.VISIBLE);
            } else {
                textview_timer_.setText(mContext.getString(R.string.txt_pay_timer));
                relative_beautician_personal.setVisibility(View.GONE);
            }

        } else if (orderReponse.getStatus() == 5) {
            // Status 5 shares the txt_wait_subscribe text with status 2 but always takes the
            // payment-time path.
            tv_order_status.setText(mContext.getString(R.string.txt_wait_subscribe));
            textview_timer_.setText(mContext.getString(R.string.txt_pay_timer));
            relative_beautician_personal.setVisibility(View.GONE);
        } else if (orderReponse.getStatus() == 3) {
            // These branches pass resource ids directly; TextView.setText(int) resolves them to
            // the same text that getString gives.
            tv_order_status.setText(R.string.txt_wait_enter);
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 4||orderReponse.getStatus() == 6) {
            //待服务
            tv_order_status.setText(R.string.txt_wait_service);
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 7) {
            //服务中
            tv_order_status.setText(mContext.getString(R.string.txt_current_service));
            textview_timer_.setText(mContext.getString(R.string.txt_subscribe_timer));
        } else if (orderReponse.getStatus() == 8) {
            //服务中
            tv_order_status.setText(mContext.getString(R.string.txt_current_service));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        } else if (orderReponse.getStatus() == 9) {
            //待评价
            tv_order_status.setText(mContext.getString(R.string.txt_wait_evaluate));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        } else if (orderReponse.getStatus() == 10) {
            //待回复
            tv_order_status.setText(mContext.getString(R.string.txt_wait_reply));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        } else if (orderReponse.getStatus() == 11) {
            //交易成功
            tv_order_status.setText(mContext.getString(R.string.txt_alread_complete));
            textview_timer_.setText(mContext.getString(R.string.txt_complete_timer));
        }
        // This check runs after the status chain so that a value of 0 overrides any VISIBLE set
        // there; the default of -1, used when the key is missing, leaves the status result in
        // place.
        if (BaseApp.getInt("staff_iscreator", -1) == 0) {
            //店员账号
            relative_beautician_personal.setVisibility(View.GONE);
        }
        // The time to show is chosen from the label text just written, so changing a label string
        // resource or the status mapping changes this branch too. Example: status 9 sets
        // txt_complete_timer and lands here, and a non-empty start_time then becomes the
        // appointment time.
        if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_subscribe_timer)) || textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_complete_timer))) {
            /***
             * 是否有预约时间
             */
            if (orderReponse.getStaff() != null && orderReponse.getStart_time() != null && !"".equals(orderReponse.getStart_time())) {
                // Start time is shown only when a staff exists and start_time is non-empty; it is
                // parsed and formatted like add_time above.
                linear_timer.setVisibility(View.VISIBLE);
                //已预约 显示预约时间
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(Long.parseLong(orderReponse.getStart_time()))));
            } else {
                linear_timer.setVisibility(View.GONE);
            }

        } else if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_pay_timer))) {
            // The payment-time path shows the nested order's add_time, and the time row is hidden
            // when there is no order.
            if (orderReponse.getOrder() != null) {
                linear_timer.setVisibility(View.VISIBLE);
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(orderReponse.getOrder().getAdd_time())));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        } else {
            // No label matched, for example an unknown status on a fresh holder, so the time row
            // is hidden.
            linear_timer.setVisibility(View.GONE);
        }
        // Listeners are attached again on each bind and capture this row's final orderReponse, so
        // a recycled holder acts on its current order.
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderReponse.getCustom() == null) {
                    return;
                }
                // The chat id is "yh", then the customer phone, then store_id from BaseApp (0 if
                // unset). For example, phone 555 and store 12 give "yh55512". The name and photo
                // are passed along as well.
                LoginChatUtils.loginChatGoActivity(mContext, "yh" + orderReponse.getCustom().getCustom_phone() + BaseApp.getInt("store_id", 0), orderReponse.getCustom().getCustom_name(), orderReponse.getCustom().getCustom_photo());
            }
        });
        img_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dialing needs both a customer and a phone number; otherwise the tap does
                // nothing.
                if (orderReponse.getCustom() != null && orderReponse.getCustom().getCustom_phone() != null) {
                    NumberUtils.callPhone(mContext, orderReponse.getCustom().getCustom_phone());
                }
            }
        });

    }


}

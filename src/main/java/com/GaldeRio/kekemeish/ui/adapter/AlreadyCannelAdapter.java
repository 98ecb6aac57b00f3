/*
 * Binds one order record per list row: the customer's name or formatted phone and avatar, the
 * creation time, product name, count and unit price, the paid total, the staff member and
 * appointment time, and a status label. It also wires the chat and call icons to that order's
 * customer. Each row is bound in convert from mList, which is the same list reference handed to
 * the base adapter, so both must keep agreeing on positions.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class AlreadyCannelAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {
    private Context mContext;
    private List<OrderManagerResponse.OrderManagerResponseDto> mList;
    private OrderMangerPresenterCompl mPresenter;
    public AlreadyCannelAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // The record is final so the two click listeners created below can capture it. Each
        // listener acts on the order bound at that moment, not on whatever later occupies the
        // position.
        final OrderManagerResponse.OrderManagerResponseDto orderReponse = mList.get(position);


        ImageView img_order_vatar =  holder.getImageView(R.id.img_order_vatar);


        TextView tv_up_order_name =  holder.getTextView(R.id.tv_up_order_name);

        TextView tv_up_order_timer =  holder.getTextView(R.id.tv_up_order_timer);

        TextView textview_timer_ =  holder.getTextView(R.id.textview_timer_);

        ImageView img_chat =  holder.getImageView(R.id.img_chat);

        ImageView img_call_phone =  holder.getImageView(R.id.img_call_phone);

        TextView tv_project_name =  holder.getTextView(R.id.tv_project_name);

        TextView tv_prject_price =  holder.getTextView(R.id.tv_prject_price);

        TextView tv_project_number =  holder.getTextView(R.id.tv_project_number);

        TextView tv_appointment_timer =  holder.getTextView(R.id.tv_appointment_timer);

        TextView tv_beautician_name =  holder.getTextView(R.id.tv_beautician_name);

        TextView tv_order_status =  holder.getTextView(R.id.tv_order_status);

        TextView tv_all_price =  holder.getTextView(R.id.tv_all_price);

        LinearLayout linear_staff_name =  holder.getLinearLayout(R.id.linear_staff_name);

        LinearLayout linear_timer =  holder.getLinearLayout(R.id.linear_timer);

        // With no customer name, the phone passed through NumberUtils.getPhone is shown instead. A
        // null customer blanks the name, so a reused row keeps no other order's name.
        if (orderReponse.getCustom() != null) {
            if (orderReponse.getCustom().getCustom_name() != null) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        } else {
            tv_up_order_name.setText("");
        }
        // The total line is written only when pay_money is present, and blanked otherwise.
        if (orderReponse.getPay_money()!=null){
            tv_all_price.setText("总价:¥"+orderReponse.getPay_money());
        } else {
            tv_all_price.setText("");
        }



        tv_prject_price.setText("¥"+orderReponse.getOne_price());
        //设置日期
        if (orderReponse.getAdd_time()!=null){
            // add_time is a string of epoch milliseconds parsed with Long.parseLong, so a
            // non-numeric value throws NumberFormatException during binding.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        }

        if (orderReponse.getCustom() != null) {
            // The avatar URL is the fixed image host prefix followed by custom_photo. With no
            // customer, the drawable is cleared so a recycled row does not show another order's
            // picture.
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://img.example/images/" + orderReponse.getCustom().getCustom_photo());
        } else {
            img_order_vatar.setImageDrawable(null);
        }

        if (orderReponse.getOrd_pro()!=null){
            if (orderReponse.getOrd_pro().getName()!=null){
                tv_project_name.setText(orderReponse.getOrd_pro().getName());
            }
            // The count is appended after an "x", so number 2 shows as "x2". This runs only when
            // ord_pro is present.
            tv_project_number.setText("x"+orderReponse.getOrd_pro().getNumber());
        }

        // Only status 0 writes the cancelled-order label from resources. Other status values leave
        // the text untouched.
        if (orderReponse.getStatus()==0){
            tv_order_status.setText(mContext.getString(R.string.txt_already_canncel));
        }

        // With a staff record, the appointment row is shown only if starttime exists, and the
        // staff row only if a name exists. Without a staff record, both rows are hidden.
        if (orderReponse.getStaff()!=null){
            if (orderReponse.getStarttime()!=null){
                linear_timer.setVisibility(View.VISIBLE);
                // starttime is also a string of epoch milliseconds, parsed before being formatted
                // as "yyyy-MM-dd HH:mm".
                tv_appointment_timer.setText(DateUtils.longToString(Long.parseLong(orderReponse.getStarttime()),"yyyy-MM-dd HH:mm"));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
            if (orderReponse.getStaff().getStaff_name()!=null){
                linear_staff_name.setVisibility(View.VISIBLE);
                tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
            }
        }else{
            linear_timer.setVisibility(View.GONE);
            linear_staff_name.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind, which replaces the one left on a recycled view so
        // the click targets this row's order.
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat id is "yh" + customer phone + stored store_id (default 0). For example,
                // phone 555 and store_id 12 give "yh55512". An order with no customer opens no chat.
                if (orderReponse.getCustom() != null) {
                    LoginChatUtils.loginChatGoActivity(mContext,  "yh" + orderReponse.getCustom().getCustom_phone() + BaseApp.getInt("store_id", 0), orderReponse.getCustom().getCustom_name(), orderReponse.getCustom().getCustom_photo());
                }
            }
        });

        img_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialling is skipped when the customer or the phone is null.
                if (orderReponse.getCustom() != null && orderReponse.getCustom().getCustom_phone()!=null){
                    NumberUtils.callPhone(mContext,orderReponse.getCustom().getCustom_phone());
                }
            }
        });
    }
}

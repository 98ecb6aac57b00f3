/*
 * Fills each row of a service center order list from one OrderManagerResponseDto: customer name
 * and avatar, order time, project name, unit price and count, total paid, staff name, status and
 * appointment time. convert also attaches a MyOnClickListener that carries the row position to the
 * chat and call icons. When clicked, the listener reads the order at that position from mList, so
 * it sees the list as it is at click time, not as it was at binding. Time fields arrive as strings
 * and are parsed with Long.parseLong before NumberUtils.getDateFormat formats them.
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
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.List;

public class ServiceCenterAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {

    private OrderMangerPresenterCompl mPresenter;
    private List<OrderManagerResponse.OrderManagerResponseDto> mList;

    private Context mContext;

    public ServiceCenterAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> data,
                                int layoutId) {
        super(context, data, layoutId);
        mContext = context;
        mList = data;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {

        OrderManagerResponse.OrderManagerResponseDto orderReponse = mList.get(position);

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
        TextView tv_not_order = holder.getTextView(R.id.tv_not_order);
        TextView order_staff_type = holder.getTextView(R.id.tv_order_staff_type);
        TextView tv_staff_hint = holder.getTextView(R.id.tv_staff_hint);
        TextView tv_order_boss_type = holder.getTextView(R.id.tv_order_boss_type);
        LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);
        RelativeLayout relative_beautician_personal = holder.getRelativeLayout(R.id.relative_beautician_personal);
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);

        // A new listener is made each time convert runs and replaces the previous one on the icon,
        // so the icon acts on the position passed to the latest call.
        img_chat.setOnClickListener(new MyOnClickListener(mContext, position));
        img_call_phone.setOnClickListener(new MyOnClickListener(mContext, position));

        // The name view prefers custom_name and falls back to the formatted phone only when the
        // name is null; an empty name is written as is. With no customer object the view is not
        // touched.
        if (orderReponse.getCustom() != null) {
            if (orderReponse.getCustom().getCustom_name() != null) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        }

        if (orderReponse.getAdd_time() != null) {
            // When add_time is present it must hold only digits, since Long.parseLong throws
            // NumberFormatException on anything else.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        }

        tv_prject_price.setText("¥" + orderReponse.getOne_price());

        // A pay_money of 198 shows as "总价: ¥198"; when it is null the view keeps its earlier text.
        if (orderReponse.getPay_money()!=null) {
            tv_all_price.setText("总价: ¥" + orderReponse.getPay_money());
        }

        if (orderReponse.getAdd_time() != null) {
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        }

        if (orderReponse.getCustom() != null) {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar,
                    "http://img.example/images/photos/" + orderReponse.getCustom().getCustom_photo());
        }
        // Project name and count are each written only when present; a number of 2 shows as "x2".
        if (orderReponse.getOrd_pro() != null) {
            if (orderReponse.getOrd_pro().getName() != null) {
                tv_project_name.setText(orderReponse.getOrd_pro().getName());
            }
            if (orderReponse.getOrd_pro().getNumber()!= null) {
                tv_project_number.setText("x" + orderReponse.getOrd_pro().getNumber());
            }
        }

        // The staff section is always shown, while the staff name line below it depends on whether
        // a staff object exists.
        relative_beautician_personal.setVisibility(View.VISIBLE);

        if (orderReponse.getStaff() != null) {
            linear_staff_name.setVisibility(View.VISIBLE);
            if (orderReponse.getStaff().getStaff_name() != null) {
                tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
            }
        } else {
            linear_staff_name.setVisibility(View.GONE);
        }


       tv_order_boss_type.setVisibility(View.GONE);

        // Only status 11 shows the completed text and the timer label; every other status clears
        // the text and hides the label.
        if (orderReponse.getStatus() == 11) {
            tv_order_status.setText(mContext.getString(R.string.txt_alread_complete));
            textview_timer_.setVisibility(View.VISIBLE);
        } else {
            tv_order_status.setText("");
            textview_timer_.setVisibility(View.GONE);
        }

        // The appointment line is hidden when staff_id is 0 or the start time is missing.
        // Otherwise starttime is parsed like add_time, so it too must be numeric.
        if (orderReponse.getStaff_id() == 0 || orderReponse.getStarttime() == null) {
            linear_timer.setVisibility(View.GONE);
        } else {
            linear_timer.setVisibility(View.VISIBLE);
            tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getStarttime())));
        }

    }

    /**
     * Stores the presenter in mPresenter; a later call replaces the earlier one.
     */
    public void setOrderPresenter(OrderMangerPresenterCompl presenter) {
        mPresenter = presenter;

    }

    /**
     * Handles clicks for both the call icon and the chat icon of one row. It tells them apart by
     * view id and reads the order again from mList at click time.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int position;
        private String phone;
        private String photo;
        private String name;
        private Context context;

        public MyOnClickListener(Context context, int position) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_call_phone://进入拨打电话界面
                    // With no customer object the call click does nothing; with a customer but no
                    // phone it shows a toast instead of dialing.
                    if (mList.get(position).getCustom() != null) {
                        if (mList.get(position).getCustom().getCustom_phone() != null) {
                            NumberUtils.callPhone(mContext, mList.get(position).getCustom().getCustom_phone());
                        } else {
                            ToastUtils.showShort("未找到手机号");
                        }
                    }
                    break;
                case R.id.img_chat: //进入聊天界面

                    // Chat opens only when the customer, its phone and its photo are all present;
                    // otherwise nothing happens and no toast is shown. The chat id joins "yh", the
                    // phone and the store_id read from BaseApp with a default of 0, so phone "123"
                    // and store id 7 give "yh1237".
                    if (mList.get(position).getCustom() != null && mList.get(position).getCustom().getCustom_phone() != null) {
                        phone = mList.get(position).getCustom().getCustom_phone();
                        if (mList.get(position).getCustom().getCustom_photo() != null) {
                            photo = mList.get(position).getCustom().getCustom_photo();
                            LoginChatUtils.loginChatGoActivity(mContext, "yh" + phone + BaseApp.getInt("store_id", 0), mList.get(position).getCustom().getCustom_name(), photo);

                        }
                    }
                    break;
            }
        }
    }
}

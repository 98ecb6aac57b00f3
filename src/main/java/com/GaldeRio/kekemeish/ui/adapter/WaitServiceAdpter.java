/*
 * Binds orders awaiting a service visit to recycler rows; statuses 4 and 6 both show the
 * waiting-for-service text. Click handling goes through the inner MyOnClickListener. Each instance
 * stores the row position and reads mList.get(position) again when clicked, then branches on the
 * clicked view's id. For status 4 the signed-in staff member whose stored staff_id matches the
 * order gets an action that opens the order detail screen with the order id and, when staff is
 * appointed, the appointment id. The time row shows either the pay time or the appointment start
 * time, chosen by the label text.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.List;

/**
 * 文件描述：待上门的适配器
 */

public class WaitServiceAdpter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {
    private Context mContext;
    private OrderMangerPresenterCompl mPresenter;
    /**
     * Shared with the base adapter, and indexed by position again on each click, so clicks act on
     * whatever order sits at that position at the time.
     */
    private List<OrderManagerResponse.OrderManagerResponseDto> mList;

    public WaitServiceAdpter(Context mContext, List<OrderManagerResponse.OrderManagerResponseDto> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
        this.mList = mList;

    }

    public void setOrderPresenter(OrderMangerPresenterCompl mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Used only for binding; the listeners read the list instead of this reference.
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
        TextView tv_not_order = holder.getTextView(R.id.tv_not_order);
        holder.getTextView(R.id.tv_order_staff_type);
        holder.getTextView(R.id.tv_staff_hint);
        TextView tv_order_boss_type = holder.getTextView(R.id.tv_order_boss_type);//老板的订单操作
        LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);//美容师名字的父布局
        holder.getRelativeLayout(R.id.relative_beautician_personal);
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);//预约时间的父布局
        //点击事件

        img_chat.setOnClickListener(new MyOnClickListener(mContext, position));
        // A new listener per view and per bind, carrying the row position; onClick tells the views
        // apart by id.
        img_call_phone.setOnClickListener(new MyOnClickListener(mContext, position));
        //订单客户名字，没有名字时显示手机号
        if (orderReponse.getCustom() != null) {
            // Only a null name falls back to the phone text.
            if (orderReponse.getCustom().getCustom_name() != null) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        }

        tv_prject_price.setText("¥" + orderReponse.getOne_price());
        //订单的创建时间
        if (orderReponse.getAdd_time() != null) {
            // The top-level creation time is set first, and the nested order's time replaces it
            // below when present.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        }

        //订单头像
        if (orderReponse.getCustom() != null) {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://img.example/images/avatar/" + orderReponse.getCustom().getCustom_photo());
        }
        //订单的总价
        if (orderReponse.getOrder() != null) {
            if (orderReponse.getOrder().getPay_money() != null)
                tv_all_price.setText("总价：¥" + NumberUtils.disDataTwo(orderReponse.getOrder().getPay_money()));

            //订单里的创建时间优先
            if (orderReponse.getOrder().getAdd_time() != null) {
                tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getOrder().getAdd_time())));
            }
        }
        if (orderReponse.getNumber() != null) {
            // Any non-null count is written, so 0 shows as "x0".
            tv_project_number.setText("x" + orderReponse.getNumber());
        }

        if (orderReponse.getItem() != null) {
            if (orderReponse.getItem().getItem_name() != null) {
                tv_project_name.setText(orderReponse.getItem().getItem_name());
            }
        }
        //staff_iscreator==0 的时候不显示美容师名字
        if (BaseApp.getInt("staff_iscreator", -1) == 0) {
            linear_staff_name.setVisibility(View.GONE);
        } else {
            // Hidden and cleared first, then shown only when a staff name exists, so a recycled
            // row never keeps the previous order's name.
            linear_staff_name.setVisibility(View.GONE);
            tv_beautician_name.setText("");
            if (orderReponse.getStaff() != null) {
                if (orderReponse.getStaff().getStaff_name() != null) {
                    linear_staff_name.setVisibility(View.VISIBLE);
                    tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
                }
            }
        }
        // Default visibility for this bind; the status branches and the time block below may hide
        // the row again.
        linear_timer.setVisibility(View.VISIBLE);
        tv_not_order.setVisibility(View.GONE);
        //状态为4表示待上门
        if (orderReponse.getStatus() == 4) {
            tv_order_boss_type.setVisibility(View.VISIBLE);
            // The action shows only when the stored staff_id (0 if unset) equals the order's
            // staff_id; stored 12 and order 12 shows it, while stored 12 and order 7 hides it.
            if (BaseApp.getInt("staff_id", 0) == orderReponse.getStaff_id()) {
                tv_order_boss_type.setVisibility(View.VISIBLE);
                tv_order_boss_type.setText(R.string.txt_action_service);
                // The same listener class handles this view through its id case.
                tv_order_boss_type.setOnClickListener(new MyOnClickListener(mContext, position));
            } else {
                tv_order_boss_type.setVisibility(View.GONE);
            }
            tv_order_status.setText(R.string.txt_wait_service);
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 6) {
            // Status 6 shares the status text but has no action and does not set the time label.
            tv_order_status.setText(R.string.txt_wait_service);
            tv_order_boss_type.setVisibility(View.GONE);
        } else {
            // Any other status hides the action text and the time row.
            tv_order_boss_type.setVisibility(View.GONE);
            tv_not_order.setVisibility(View.GONE);
            linear_timer.setVisibility(View.GONE);
        }

        // The branch reads the label's current text, which for status 4 was just set to the
        // appointment label, and otherwise is whatever the row already held; only when it equals
        // the pay-time label is the pay time shown.
        if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_pay_timer))) {
            linear_timer.setVisibility(View.VISIBLE);
            if (orderReponse.getPay_time() != null) {
                // Pay time is passed to the formatter directly, without parsing from a string.
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", orderReponse.getPay_time()));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        } else {
            //预约了美容师且有开始时间时显示预约时间
            if (orderReponse.getStaff_id() != 0 && orderReponse.getStart_time() != null) {
                // This overrides the visibility set by the status branch; for example, an
                // unmatched status with staff_id 5 and a start time still shows the row.
                linear_timer.setVisibility(View.VISIBLE);
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getStart_time())));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A non-static inner class, so onClick reads the adapter's mList and mContext, with position
     * selecting the order.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private Context context;
        private int position;

        public MyOnClickListener(Context context, int position) {
            this.position = position;
            this.context = context;
        }
        private String phone;
        private String name;
        private String photo;

        @Override
        public void onClick(View v) {
            // Ids with no case below do nothing.
            switch (v.getId()) {
                case R.id.img_call_phone://拨打电话
                    // With no customer object nothing happens; with a customer but no phone, a
                    // short toast is shown instead.
                    if (mList.get(position).getCustom() != null) {
                        if (mList.get(position).getCustom().getCustom_phone() != null) {
                            NumberUtils.callPhone(mContext, mList.get(position).getCustom().getCustom_phone());
                        } else {
                            ToastUtils.showShort("未找到手机号");
                        }
                    }
                    break;
                case R.id.img_chat://在线聊天
                    // Chat starts only when the customer, the phone and the photo are all
                    // non-null; a missing photo makes the click do nothing.
                    if (mList.get(position).getCustom() != null && mList.get(position).getCustom().getCustom_phone() != null) {
                        phone = mList.get(position).getCustom().getCustom_phone();
                        if (mList.get(position).getCustom().getCustom_photo() != null) {
                            photo = mList.get(position).getCustom().getCustom_photo();
                            LoginChatUtils.loginChatGoActivity(mContext, "yh" + phone + BaseApp.getInt("store_id", 0), mList.get(position).getCustom().getCustom_name(), photo);
                        }
                    }
                    break;
                case R.id.tv_order_boss_type://待上门时进入订单详情
                    // The status is checked again at click time, so the action does nothing if the
                    // order at this position is no longer status 4.
                    if (mList.get(position).getStatus() == 4) {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // order_id is always put, while yuyue_id is added only when staff_id is
                        // non-zero, so the detail screen has to cope with the key being absent.
                        bundle.putInt("order_id", mList.get(position).getOrder_id());
                        if (mList.get(position).getStaff_id() != 0) {
                            //预约了美容师
                            bundle.putInt("yuyue_id", mList.get(position).getId());
                        }
                        intent.putExtras(bundle);
                        // The detail screen is started from the adapter's context with the bundle
                        // as extras.
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    }
}

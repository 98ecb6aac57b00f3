package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;

import java.util.List;

/**
 * Binds one order row per item; taps on a row's buttons go to MyOnClickListener, which dispatches
 * on the tapped view's id.
 */
public class WaitSubscribeAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {
    private Context mContext;
    //订单拒绝原因的对话框
    private CenterDialog noteDialog;
    private List<OrderManagerResponse.OrderManagerResponseDto> mList;
    /**
     * Row index of the order being refused. It is set when 不接单 is tapped and read when the
     * dialog's complete button is pressed, so one shared dialog serves every row.
     */
    private int pos;
    private OrderMangerPresenterCompl mPresenter;


    public WaitSubscribeAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> dataList, int layoutId) {
        super(context, dataList, layoutId);
        mContext = context;
        mList = dataList;

          /*订单拒绝初始化*/
        noteDialog = new CenterDialog(context, R.layout.dialog_order_note, new int[]{R.id.et_note, R.id.btn_complete});
        noteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                if (view.getId() == R.id.btn_complete) {
                    String reason = ((EditText) dialog.getViewList().get(0)).getText().toString();
                    Util.disabledView(view, 2000L);
                    // mPresenter is only assigned through setOrderPresenter, so that must run
                    // before a refusal can be sent. dataList is the same list as mList.
                    mPresenter.bossRefuseSubscribe(dataList.get(pos).getOrder_id(), dataList.get(pos).getId(), reason);
                }
            }
        });
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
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
        holder.getTextView(R.id.tv_order_staff_type);
        TextView tv_staff_hint = holder.getTextView(R.id.tv_staff_hint);
        TextView tv_order_boss_type = holder.getTextView(R.id.tv_order_boss_type);
        LinearLayout linear_staff_name = holder.getLinearLayout(R.id.linear_staff_name);
        holder.getRelativeLayout(R.id.relative_beautician_personal);
        LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);
        img_chat.setOnClickListener(new MyOnClickListener(mContext, position));
        img_call_phone.setOnClickListener(new MyOnClickListener(mContext, position));

        if (orderReponse.getCustom() != null) {
            if (orderReponse.getCustom().getCustom_name() != null)
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            else
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));

        }
        if (orderReponse.getPay_money() != null)
            tv_all_price.setText("总价:¥" + orderReponse.getPay_money());
        tv_prject_price.setText("¥" + orderReponse.getOne_price() + "");
        if (orderReponse.getAdd_time() != null)
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        if (orderReponse.getCustom() != null)
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://www.static.example/images/avatar/" + orderReponse.getCustom().getCustom_photo());

        if (orderReponse.getOrd_pro() != null) {
            if (orderReponse.getOrd_pro().getName() != null)
                tv_project_name.setText(orderReponse.getOrd_pro().getName());
            tv_project_number.setText("x" + orderReponse.getOrd_pro().getNumber() + "");
        }

        tv_all_price.setText("总价:¥" + orderReponse.getPay_money() + "");
        // Hides the staff name only when staff_iscreator is 0. When the key is not stored, the
        // default of -1 takes the else path.
        if (BaseApp.getInt("staff_iscreator", -1) == 0) {
            linear_staff_name.setVisibility(View.GONE);
        } else {
            if (orderReponse.getStaff() != null) {
                linear_staff_name.setVisibility(View.VISIBLE);
                if (orderReponse.getStaff().getStaff_name() != null)
                    tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
            } else {
                linear_staff_name.setVisibility(View.GONE);
            }

        }

        // Rows are recycled, so these two views are reset first and every status branch below sets
        // only what differs from this default.
        linear_timer.setVisibility(View.VISIBLE);
        tv_not_order.setVisibility(View.GONE);
        if (orderReponse.getStatus() == 2) {
            tv_order_boss_type.setVisibility(View.GONE);
            //waiting subscribe
            tv_order_status.setText(R.string.txt_wait_subscribe);
            if (orderReponse.getStaff() != null)
                textview_timer_.setText(R.string.txt_subscribe_timer);
            else
                textview_timer_.setText(R.string.txt_pay_timer);
        } else if (orderReponse.getStatus() == 4) {
            tv_order_boss_type.setVisibility(View.VISIBLE);
            // The action button shows only when the logged-in staff_id equals the order's
            // staff_id. If no staff_id is stored, the default of 0 is compared instead.
            if (BaseApp.getInt("staff_id", 0) == orderReponse.getStaff_id()) {
                tv_order_boss_type.setVisibility(View.VISIBLE);
                // 开始服务
                tv_order_boss_type.setText(R.string.txt_action_service);
                tv_order_boss_type.setOnClickListener(new MyOnClickListener(mContext, position));
            } else {
                tv_order_boss_type.setVisibility(View.GONE);
            }
            //waiting service
            tv_order_status.setText(R.string.txt_wait_service);
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 3) {
            // 等待店长处理
            tv_order_status.setText(R.string.txt_wait_enter);
            if (BaseApp.getInt("staff_id", 0) == orderReponse.getStaff_id()) {
                tv_not_order.setVisibility(View.VISIBLE);
                //不接单
                tv_not_order.setText("不接单");
                tv_staff_hint.setVisibility(View.GONE);
                tv_order_boss_type.setVisibility(View.VISIBLE);
                tv_order_boss_type.setText(R.string.txt_enter_subscribe);
                tv_not_order.setOnClickListener(new MyOnClickListener(mContext, position));
                tv_order_boss_type.setOnClickListener(new MyOnClickListener(mContext, position));
            } else {
                tv_order_boss_type.setVisibility(View.GONE);
                tv_not_order.setVisibility(View.GONE);
            }
            textview_timer_.setText(R.string.txt_subscribe_timer);
        } else if (orderReponse.getStatus() == 5) {
            tv_order_boss_type.setVisibility(View.GONE);
            tv_not_order.setVisibility(View.GONE);
            tv_order_status.setText(R.string.txt_wait_subscribe);
            textview_timer_.setText(R.string.txt_pay_timer);
        } else if (orderReponse.getStatus() == 6) {
            tv_order_status.setText(R.string.txt_wait_service);
            tv_order_boss_type.setVisibility(View.GONE);
        } else {
            tv_order_boss_type.setVisibility(View.GONE);
            tv_not_order.setVisibility(View.GONE);
            linear_timer.setVisibility(View.GONE);
        }

        // Chooses the time source by comparing against the label set by the status branches above.
        // Renaming or reusing txt_pay_timer changes which time is shown. Either path here
        // overrides the linear_timer visibility set above.
        if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_pay_timer))) {
            linear_timer.setVisibility(View.VISIBLE);
            // 预约时间 appointment time
            if (orderReponse.getPay_time() != null)
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", orderReponse.getPay_time()));
            else
                linear_timer.setVisibility(View.GONE);
        } else {
            // starttime is a string parsed with Long.parseLong, so a non-numeric value throws
            // NumberFormatException. pay_time above is passed without parsing.
            if (orderReponse.getStaff_id() != 0 && orderReponse.getStarttime() != null) {
                linear_timer.setVisibility(View.VISIBLE);
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getStarttime())));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Call this before the list can be tapped: the dialog and the boss button handlers use
     * mPresenter without a null check.
     */
    public void setOrderPresenter(OrderMangerPresenterCompl orderPresenter) {
        this.mPresenter = orderPresenter;
    }

    /**
     * A new listener is made on every bind, so position is the adapter index at bind time and is
     * looked up in mList again on each click.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int position;
        private Context context;
        private String phone;
        private String name;
        private String photo;

        public MyOnClickListener(Context context, int pos) {
            this.position = pos;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_chat:
                    if (mList.get(position).getCustom() != null && mList.get(position).getCustom().getCustom_phone() != null) {
                        phone = mList.get(position).getCustom().getCustom_phone();
                        if (mList.get(position).getCustom().getCustom_photo() != null) {
                            photo = mList.get(position).getCustom().getCustom_photo();
                            // Chat opens only when both phone and photo are present. The chat id
                            // is "yh" + phone + store_id, e.g. phone "5550100" and store 7 give
                            // "yh55501007". A missing store_id becomes 0.
                            LoginChatUtils.loginChatGoActivity(mContext, "yh" + phone + BaseApp.getInt("store_id", 0), mList.get(position).getCustom().getCustom_name(), photo);
                        }
                    }
                    break;
                case R.id.img_call_phone:
                    // With no customer object nothing happens; a missing phone alone shows a
                    // toast.
                    if (mList.get(position).getCustom() != null) {
                        if (mList.get(position).getCustom().getCustom_phone() != null)
                            NumberUtils.callPhone(mContext, mList.get(position).getCustom().getCustom_phone());
                        else
                            ToastUtils.showShort("未找到手机号");
                    }
                    break;
                // Only records the row here; the refusal is sent from the dialog listener set up
                // in the constructor.
                case R.id.tv_not_order:
                    pos = position;
                    noteDialog.show();
                    break;
                case R.id.tv_order_boss_type:
                    // The action is chosen by the button's current label, matched to the string
                    // resource set in convert. Any other label does nothing.
                    if (((TextView) v).getText().toString().equals(context.getResources().getString(R.string.txt_enter_subscribe))) {
                        mPresenter.bossEnterSubscribe(mList.get(position).getOrder_id(), mList.get(position).getId());
                    } else if (((TextView) v).getText().toString().equals(context.getResources().getString(R.string.txt_action_service))) {
                        mPresenter.staffStartActionService(mList.get(position).getOrder_id(), mList.get(position).getId());
                    }
                    break;
            }
        }
    }
}

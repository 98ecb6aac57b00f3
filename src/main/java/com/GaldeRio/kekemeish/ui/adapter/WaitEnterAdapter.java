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
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.NoteDialog;

import java.util.List;

/**
 * Lists orders waiting for the boss to accept or for an appointment. Accept and refuse actions go
 * through the presenter set by setOrderPresenter.
 */
public class WaitEnterAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {

    private Context mContext;
    private List<OrderManagerResponse.OrderManagerResponseDto> mList;
    private NoteDialog noteDialog;
    private OrderMangerPresenterCompl mPresenter;

    public WaitEnterAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
        this.mList = list;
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
            if (orderReponse.getCustom().getCustom_name() != null) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                // Without a name, the header falls back to the phone number formatted by
                // NumberUtils.getPhone.
                tv_up_order_name.setText(NumberUtils.getPhone(orderReponse.getCustom().getCustom_phone()));
            }
        }
        tv_prject_price.setText("¥" + orderReponse.getOne_price());
        if (orderReponse.getAdd_time() != null) {
            // Long.parseLong throws NumberFormatException if add_time is not a plain integer
            // string.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getAdd_time())));
        }


        if (orderReponse.getCustom() != null) {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_order_vatar, "http://img.example/images/" + orderReponse.getCustom().getCustom_photo());
        }


        if (orderReponse.getOrder() != null) {
            if (orderReponse.getOrder().getPay_money() != null) {
                tv_all_price.setText("总价：¥" + NumberUtils.disDataTwo(orderReponse.getOrder().getPay_money()));
            }
            // When the order carries its own add_time, it replaces the item's time set above.
            if (orderReponse.getOrder().getAdd_time() != null) {
                tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getOrder().getAdd_time())));
            }
        }


        if (orderReponse.getNumber() != null) {
            tv_project_number.setText("x" + orderReponse.getNumber());
        }

        if (orderReponse.getItem() != null && orderReponse.getItem().getItem_name() != null) {
            tv_project_name.setText(orderReponse.getItem().getItem_name());
        }

        // Only a stored value of exactly 0 hides the staff name. A missing preference reads as -1
        // and keeps the name shown.
        if (BaseApp.getInt("staff_iscreator", -1) == 0) {//普通美容师
            linear_staff_name.setVisibility(View.GONE);
        } else {
            if (orderReponse.getStaff() != null) {
                if (orderReponse.getStaff().getStaff_name() != null) {
                    linear_staff_name.setVisibility(View.VISIBLE);
                    tv_beautician_name.setText(orderReponse.getStaff().getStaff_name());
                }
            }
        }


        // The timer row and the refuse button start from these defaults on every bind; the status
        // branches below then adjust them.
        linear_timer.setVisibility(View.VISIBLE);
        tv_not_order.setVisibility(View.GONE);


        if (orderReponse.getStatus() == 3) {//老板待接单
            tv_order_status.setText(R.string.txt_wait_enter);
            // Only the staff member assigned to the order sees the refuse and accept buttons. A
            // missing staff_id preference reads as 0.
            if (BaseApp.getInt("staff_id", 0) == orderReponse.getStaff_id()) {
                tv_not_order.setVisibility(View.VISIBLE);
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
        } else if (orderReponse.getStatus() == 5) {//待预约
            tv_order_boss_type.setVisibility(View.GONE);
            tv_not_order.setVisibility(View.GONE);

            tv_order_status.setText(R.string.txt_wait_subscribe);
            textview_timer_.setText(R.string.txt_subscribe_timer);

        } else {
            tv_order_boss_type.setVisibility(View.GONE);
            tv_not_order.setVisibility(View.GONE);
            linear_timer.setVisibility(View.GONE);
        }

        // textview_timer_ is set only for status 3 and 5. For other statuses it keeps the text the
        // view already had, and that text decides whether the pay time or the start time is shown.
        if (textview_timer_.getText().toString().equals(mContext.getString(R.string.txt_pay_timer))) {
            linear_timer.setVisibility(View.VISIBLE);
            if (orderReponse.getPay_time() != null) {
                tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", orderReponse.getPay_time()));
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        } else {
            // This block runs after the status branches and can show the timer row again for any
            // status, as long as the order has a staff_id other than 0 and a start_time.
            if (orderReponse.getStaff_id() != 0) {
                if (orderReponse.getStart_time() != null) {
                    linear_timer.setVisibility(View.VISIBLE);
                    tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.parseLong(orderReponse.getStart_time())));
                } else {
                    linear_timer.setVisibility(View.GONE);
                }
            } else {
                linear_timer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Must be called before any refuse or accept tap, since those clicks use mPresenter and it
     * starts null.
     */
    public void setOrderPresenter(OrderMangerPresenterCompl presenter) {
        this.mPresenter = presenter;
    }


    /**
     * One listener is created per view on each bind. It switches on the tapped view's id and reads
     * mList at the bind-time position.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private Context context;
        private int position;
        private String phone;//电话号码
        private String photo;//头像
        private String name;//名字

        public MyOnClickListener(Context mContext, int position) {
            this.position = position;
            this.context = mContext;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tv_not_order://不接单
                    noteDialog = new NoteDialog(context);
                    noteDialog.setDialogListener(new DialogContentListener() {
                        @Override
                        public void getViewContent(String tvContent, String edContent) {
                            // Runs when the note dialog returns, and sends order_id, the item id
                            // and the dialog's tvContent to the presenter.
                            mPresenter.bossRefuseSubscribe(mList.get(position).getOrder_id(), mList.get(position).getId(), tvContent);
                        }
                    });
                    noteDialog.show();

                    break;
                case R.id.img_call_phone:

                    // No customer means no action; a customer without a phone gets a toast
                    // instead.
                    if (mList.get(position).getCustom() != null) {
                        if (mList.get(position).getCustom().getCustom_phone() != null) {
                            NumberUtils.callPhone(mContext, mList.get(position).getCustom().getCustom_phone());
                        } else {
                            ToastUtils.showShort("未找到手机号");
                        }
                    }

                    break;
                case R.id.img_chat:
                    if (mList.get(position).getCustom() != null) {
                        if (mList.get(position).getCustom().getCustom_phone() != null) {
                            phone = mList.get(position).getCustom().getCustom_phone();
                            if (mList.get(position).getCustom().getCustom_photo() != null) {
                                photo = mList.get(position).getCustom().getCustom_photo();
                                // The chat id joins yh, the phone and store_id, so phone 555 in
                                // store 12 gives yh55512. Chat opens only when phone and photo are
                                // both present; otherwise the tap does nothing.
                                LoginChatUtils.loginChatGoActivity(mContext, "yh" + phone + BaseApp.getInt("store_id", 0), mList.get(position).getCustom().getCustom_name(), photo);
                            }
                        }
                    }
                    break;
                case R.id.tv_order_boss_type:

                    // Status is checked again at tap time, so an item no longer at status 3 is not
                    // accepted.
                    if (mList.get(position).getStatus() == 3) {//老板接单
                        mPresenter.bossEnterSubscribe(mList.get(position).getOrder_id(), mList.get(position).getId());
                    }
                    break;

            }
        }
    }
}

/*
 * Binds one order per row of the coupon-order list: the customer's name or phone, avatar, unit and
 * total price, order and pay times, project name and count, and a status label. The data list is
 * the same object the owning activity appends pages to, so notifyDataSetChanged there is enough to
 * show new rows. Each row's chat and call icons get a MyOnClickListener that stores only the row
 * position and rereads the order from mDatas on click. Chat opens only when the customer has both
 * a phone and a photo. Call shows a toast when the phone is missing.
 */
package com.GaldeRio.kekemeish.ui.voucher;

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
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.List;

public class VouchersOrderAdapter extends BaseRecylerAdapter<OrderManagerResponse.OrderManagerResponseDto> {
    private Context mContext;
    /**
     * Kept as a field because the click listener also reads rows from it; it is the same list
     * passed to the base class.
     */
    private List<OrderManagerResponse.OrderManagerResponseDto> mDatas;


    public VouchersOrderAdapter(Context context, List<OrderManagerResponse.OrderManagerResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        final OrderManagerResponse.OrderManagerResponseDto orderReponse = mDatas.get(position);
        ImageView img_order_vatar = holder.getImageView(R.id.img_order_vatar);
        TextView tv_up_order_name = holder.getTextView(R.id.tv_up_order_name);
        TextView tv_up_order_timer = holder.getTextView(R.id.tv_up_order_timer);
        final ImageView img_chat = holder.getImageView(R.id.img_chat);
        final ImageView img_call_phone = holder.getImageView(R.id.img_call_phone);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);//项目名称
        TextView tv_prject_price = holder.getTextView(R.id.tv_prject_price);//项目单价
        TextView tv_project_number = holder.getTextView(R.id.tv_project_number);//项目数量
        TextView tv_timer = holder.getTextView(R.id.tv_timer);//时间
        TextView tv_order_status = holder.getTextView(R.id.tv_order_status);//订单状态
        TextView tv_all_price        = holder.getTextView(R.id.tv_all_price);//总价
        final LinearLayout linear_timer = holder.getLinearLayout(R.id.linear_timer);

        // A new listener is built on every bind, so a recycled view always carries the position of
        // the row it now shows.
        img_chat.setOnClickListener(new MyOnClickListener(mContext, position));
        img_call_phone.setOnClickListener(new MyOnClickListener(mContext, position));


        //项目人
        if (orderReponse.getCustom() != null) {
            if (orderReponse.getCustom().getCustom_name() != null) {
                tv_up_order_name.setText(orderReponse.getCustom().getCustom_name());
            } else {
                if (BaseApp.getInt("staff_iscreator",1)!=1){
                    tv_up_order_name.setText(NumberUtils.gethidePhone(orderReponse.getCustom().getCustom_phone()));
                }else{
                    tv_up_order_name.setText(orderReponse.getCustom().getCustom_phone());
                }

            }
        }

        //项目总价格
        if (orderReponse.getPay_money() != null) {
            tv_all_price.setText("总价:¥" + orderReponse.getPay_money());
        }

        tv_prject_price.setText("¥" + orderReponse.getOne_price());//预定项目单价
        //项目到诊时间
        if (orderReponse.getAdd_time()!=null){//预约下单到诊时间
            // add_time is a string parsed as a long before formatting; a non-numeric value throws
            // NumberFormatException.
            tv_up_order_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm",
                    Long.parseLong(orderReponse.getAdd_time())));
        }

        if(orderReponse.getCustom()!=null){
            // The avatar path is the customer's custom_photo appended to a fixed image base path.
            GlideImageLoader.getInstance().setImageVatar(mContext,
                    img_order_vatar,
                    "http://images.example/images/avatar/" + orderReponse.getCustom().getCustom_photo());//用户头像
        }

        //项目名称
        if (orderReponse.getOrd_pro() != null) {
            if (orderReponse.getOrd_pro().getName() != null) {
                tv_project_name.setText(orderReponse.getOrd_pro().getName());//项目名称
            }
            tv_project_number.setText("x" + orderReponse.getOrd_pro().getNumber());//项目数量
        }

        // Runs whatever the null check above found, so this line sets the total text that is
        // finally shown.
        tv_all_price.setText("总价:¥" + orderReponse.getPay_money());//项目总价格

        // Only a default; the pay_time check at the end decides the final visibility of the time
        // row.
        linear_timer.setVisibility(View.VISIBLE);//时间占位符

        // Several codes share a label: 2 and 5 both read as booked, 4 and 6 share one label, and 7
        // and 8 share another. A code outside 0–11 sets no text here.
        if (orderReponse.getStatus() == 0) {
            tv_order_status.setText(mContext.getString(R.string.txt_already_canncel));//已取消
        } else if (orderReponse.getStatus() == 1) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_payment));//未支付
        } else if (orderReponse.getStatus() == 2) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_subscribe));//已预约
        } else if(orderReponse.getStatus()==5){

            tv_order_status.setText(mContext.getString(R.string.txt_wait_subscribe));//已预约
        }else if (orderReponse.getStatus() == 3) {
            tv_order_status.setText(R.string.txt_wait_enter);//到院
        } else if (orderReponse.getStatus() == 4 || orderReponse.getStatus() == 6) {
            tv_order_status.setText(R.string.txt_wait_service);
        } else if (orderReponse.getStatus() == 7) {
            tv_order_status.setText(mContext.getString(R.string.txt_current_service));
        } else if (orderReponse.getStatus() == 8) {
            tv_order_status.setText(mContext.getString(R.string.txt_current_service));
        } else if (orderReponse.getStatus() == 9) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_evaluate));//待评价
        } else if (orderReponse.getStatus() == 10) {
            tv_order_status.setText(mContext.getString(R.string.txt_wait_reply));//待回评
        } else if (orderReponse.getStatus() == 11) {
            tv_order_status.setText(mContext.getString(R.string.txt_alread_complete));//订单完成
        }
        // The time row is visible only when a pay time exists; otherwise it is removed from the
        // layout with GONE.
        if (orderReponse.getPay_time() != null) {
            linear_timer.setVisibility(View.VISIBLE);
            tv_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", orderReponse.getPay_time()));//支付时间
        } else {
            linear_timer.setVisibility(View.GONE);
        }
    }

    /**
     * Inner (non-static) class so it can read the adapter's mDatas at click time. The phone, photo
     * and name fields are filled only in the chat branch.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int position;
        private String phone, photo, name;
        private Context context;

        public MyOnClickListener(Context context, int position) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_chat://聊天
                    // Chat needs a phone and a photo. The chat id is "yh" + phone + store_id
                    // (default 0), e.g. phone "123" and store 7 give "yh1237"; if either value is
                    // missing the tap does nothing.
                    if (mDatas.get(position).getCustom()!=null&&mDatas.get(position).getCustom().getCustom_phone()!=null) {
                        phone = mDatas.get(position).getCustom().getCustom_phone();
                        if (mDatas.get(position).getCustom().getCustom_photo()!=null){
                            photo = mDatas.get(position).getCustom().getCustom_photo();
                            LoginChatUtils.loginChatGoActivity(mContext, "yh" + phone + BaseApp.getInt("store_id",0),//普通用户
                                    mDatas.get(position).getCustom().getCustom_name(), photo);
                        }

                    }
                    break;
                case R.id.img_call_phone://拨打电话
                    // With no customer object the tap does nothing; with a customer but no phone,
                    // a short toast is shown instead of dialling.
                    if (mDatas.get(position).getCustom()!=null){
                        if (mDatas.get(position).getCustom().getCustom_phone() != null) {
                            NumberUtils.callPhone(mContext, mDatas.get(position).getCustom().getCustom_phone());
                        } else {
                            ToastUtils.showShort("未找到手机号");
                        }
                    }

                    break;
            }
        }
    }

}

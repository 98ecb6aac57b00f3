/*
 * Binds each appointment entry on an order's detail screen into one row. A row shows the item
 * image and name, the optional order time, service time, staff name and rank, a staff note or
 * refusal reason, and a status label in tv_select. Selection state lives in isCheckMap, keyed by
 * row position: setSelectItem or getIniMap writes it, and convert reads it to style tv_select as
 * filled or outlined. setStatus supplies the whole order's status, which changes only the label of
 * entries in status 2. Rows whose reply bar is active get a click listener that opens
 * OrderCommentActivity for that appointment.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.OrderDetailResponse;
import com.GaldeRio.kekemeish.presenter.OrderDetailPresenterCompl;
import com.GaldeRio.kekemeish.ui.projection.OrderCommentActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 订单详情预约栏adapter
 */
public class OrderSubscribeRecycleAdapter extends BaseRecylerAdapter<OrderDetailResponse.OrderDetailItem.SubscribeInfo> {
    private Context mContext;
    //声明一个HashMap对象
    private final HashMap<Integer, Boolean> isCheckMap = new HashMap<>();
    private List<OrderDetailResponse.OrderDetailItem.SubscribeInfo> mDatas;
    private OrderDetailPresenterCompl presenter;
    /**
     * Order-level status from setStatus. It stays 0 if never set, and convert then labels status-2
     * entries as cancelled, because 0 matches that branch.
     */
    private int status;

    public OrderSubscribeRecycleAdapter(Context context, List<OrderDetailResponse.OrderDetailItem.SubscribeInfo> list,
                                        int resourceId) {
        super(context, list, resourceId);
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Every conditional view gets its visibility and text set on each bind, because holders
        // are reused and would otherwise keep the previous row's state.
        final OrderDetailResponse.OrderDetailItem.SubscribeInfo subscribe = mDatas.get(position);
        final TextView tv_appointment_personal = holder.getTextView(R.id.tv_appointment_personal);//美容师名字
        final TextView tv_appointment_timer = holder.getTextView(R.id.tv_appointment_timer);//服务时间
        final TextView tv_pending_timer = holder.getTextView(R.id.tv_pending_timer);//下单时间
        final RelativeLayout relative_pending_timer = holder.getRelativeLayout(R.id.relative_pending_timer);//下单时间栏
        final RelativeLayout linear_appointment_personal = holder.getRelativeLayout(R.id.linear_appointment_personal);//美容师栏
        final RelativeLayout relative_timer = holder.getRelativeLayout(R.id.relative_timer);//服务时间栏
        ImageView img_item_pic = holder.getImageView(R.id.img_item_pic);//项目图片
        TextView tv_item_name = holder.getTextView(R.id.tv_item_name);//项目名
        final RelativeLayout relative_replay = holder.getRelativeLayout(R.id.relative_replay);
        final TextView tv_personal_tag = holder.getTextView(R.id.tv_personal_tag);
        ImageView img_replace_personal = holder.getImageView(R.id.img_replace_personal);
        final TextView tv_select = holder.getTextView(R.id.tv_select);
        LinearLayout linear_content = holder.getLinearLayout(R.id.linear_content);
        LinearLayout linear_title = holder.getLinearLayout(R.id.linear_title);
        TextView tv_order_count = holder.getTextView(R.id.tv_order_count);

        LinearLayout linear_note = holder.getLinearLayout(R.id.linear_note);
        TextView tv_note = holder.getTextView(R.id.tv_note);

        LinearLayout linear_refuse_note = holder.getLinearLayout(R.id.linear_refuse_note);
        TextView tv_refuse_note = holder.getTextView(R.id.tv_refuse_note);
        // Hidden by default; only status 5 with a non-empty refusal reason shows it again.
        linear_refuse_note.setVisibility(View.GONE);


        // Both branches give the same label for a single entry, since position 0 yields 项目1 either
        // way. With 3 entries the rows read 项目1, 项目2, 项目3.
        if (mDatas.size()>1){
             tv_order_count.setText("项目"+(position+1));
        }else {
             tv_order_count.setText("项目1");
        }

        // Positions never set by setSelectItem or getIniMap default to unselected, so the Boolean
        // unboxed in the next check is never null.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }

        GlideImageLoader.getInstance().onDisplayImage(mContext, img_item_pic, "http://www.imagehost.example/images/" +subscribe.getItem_img());

        tv_item_name.setText(subscribe.getItem_name());

        // Selected rows get the filled pink background with white text; the others get the
        // outlined background with pink text.
        if (isCheckMap.get(position)){
            tv_select.setBackground(mContext.getResources().getDrawable(R.drawable.radius_13dp_color_fe357b));
            tv_select.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            tv_select.setBackground(mContext.getResources().getDrawable(R.drawable.radius_fe357b_13dp_bg_transparent));
            tv_select.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
        }

        /**
          隐藏部分显示信息
         */
        if (mDatas.size() >= 1) {//显示里面的信息
            linear_title.setVisibility(View.VISIBLE);
        } else {//隐藏里面信息
            linear_title.setVisibility(View.GONE);
        }
        linear_content.setVisibility(View.VISIBLE);



        if (subscribe.getStarted_time() != null) {//显示下单时间
            relative_pending_timer.setVisibility(View.VISIBLE);
            tv_pending_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(subscribe.getStarted_time())));
        } else {//隐藏下单时间
            relative_pending_timer.setVisibility(View.GONE);
        }

        // The tag is cleared when no rank is present, so a reused row does not keep the previous
        // row's tag text.
        if (subscribe.getStaff_rank() != null) {
            tv_personal_tag.setText(subscribe.getStaff_rank());
        } else {
            tv_personal_tag.setText("");
        }

        if (subscribe.getStart_time() != null) {//显示服务时间
            relative_timer.setVisibility(View.VISIBLE);
            tv_appointment_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", subscribe.getStart_time()));
        } else {//隐藏服务时间
            relative_timer.setVisibility(View.GONE);
        }

        if (subscribe.getStaff_name() != null) {//显示美容师名字
            linear_appointment_personal.setVisibility(View.VISIBLE);
            tv_appointment_personal.setText(NumberUtils.subString(5, subscribe.getStaff_name()));
        } else {//隐藏美容师
            linear_appointment_personal.setVisibility(View.GONE);
        }

        // The replace-staff icon needs both status 3 and a staff_iscreator value of 1 or 2.
        if ((subscribe.getStatus() == 3) && (BaseApp.getInt("staff_iscreator", -1) == 1 || BaseApp.getInt("staff_iscreator", -1) == 2)) {//显示换美容师按钮
            img_replace_personal.setVisibility(View.VISIBLE);
        } else {//隐藏换美容师按钮
            img_replace_personal.setVisibility(View.GONE);
        }

        // Hidden first. Statuses 10 and 11 show it again, and the staff_iscreator check at the end
        // may hide it once more or attach its click handler.
        relative_replay.setVisibility(View.GONE);//隐藏回评论栏

        if (subscribe.getCtmstaff_note() != null && !("".equals(subscribe.getCtmstaff_note()))) {//显示美容师评论
            linear_note.setVisibility(View.VISIBLE);
            tv_note.setText(subscribe.getCtmstaff_note());
        } else {//隐藏美容师评论
            linear_note.setVisibility(View.GONE);
        }

        tv_select.setVisibility(View.VISIBLE);
        if (subscribe.getStatus() == 0) {// 0.已取消 显示已取消
            tv_select.setText(mContext.getString(R.string.txt_already_canncel));
        } else if (subscribe.getStatus() == 1) {// 1.待付款 显示待付款
            tv_select.setText(mContext.getString(R.string.txt_wait_payment));
        } else if (subscribe.getStatus() == 2) {// 2.待预约 显示待预约
            // For a status-2 entry the order-level status decides the label: order status 1 shows
            // awaiting payment, 0 shows cancelled, and anything else shows awaiting booking.
            if (status == 1) {// 1.待付款 显示待付款
                tv_select.setText(mContext.getString(R.string.txt_wait_payment));
            } else if (status == 0) {// 0.已取消 显示已取消
                tv_select.setText(mContext.getString(R.string.txt_already_canncel));
            } else {
                tv_select.setText(mContext.getString(R.string.txt_wait_subscribe));
            }

        } else if (subscribe.getStatus() == 5) {//5 已拒绝 显示拒绝原因 显示待预约
            // Status 5 replaces the staff note with the refusal reason when one is non-empty, and
            // still shows the awaiting-booking label.
            linear_note.setVisibility(View.GONE);
            if (subscribe.getRefused_why() != null && !("".equals(subscribe.getRefused_why()))) {
                linear_refuse_note.setVisibility(View.VISIBLE);
                tv_refuse_note.setText(subscribe.getRefused_why());
            }
            tv_select.setText(mContext.getString(R.string.txt_wait_subscribe));

        } else if (subscribe.getStatus() == 3) {//3 待入场 显示待入场
            tv_select.setText(R.string.txt_wait_enter);

        } else if (subscribe.getStatus() == 4 || (subscribe.getStatus() == 6)) {//4 和 6 显示待服务
            tv_select.setText(R.string.txt_wait_service);

        } else if (subscribe.getStatus() == 7) {//7 显示服务中
            tv_select.setText(mContext.getString(R.string.txt_current_service));

        } else if (subscribe.getStatus() == 8) {//8 显示服务中
            tv_select.setText(mContext.getString(R.string.txt_current_service));

        } else if (subscribe.getStatus() == 9) {//9 显示待评价
            tv_select.setText(mContext.getString(R.string.txt_wait_evaluate));

        } else if (subscribe.getStatus() == 10) {//10 待回复 显示待回复
            tv_select.setText(mContext.getString(R.string.txt_wait_reply));
            // Statuses 10 and 11 are the only ones that make the reply bar visible.
            relative_replay.setVisibility(View.VISIBLE);

        } else if (subscribe.getStatus() == 11) {//11 已完成 显示已完成
            tv_select.setText(mContext.getString(R.string.txt_alread_complete));
            relative_replay.setVisibility(View.VISIBLE);

        } else {
            // tv_select is made visible before the status branch, so only an unknown status hides
            // it.
            tv_select.setVisibility(View.GONE);
        }
        /**
         *   1.staff_iscreator 为 1 或 2 时始终可回复
         */
        if (BaseApp.getInt("staff_iscreator", 0) == 1 || BaseApp.getInt("staff_iscreator", 0) == 2) {
            // For staff_iscreator 1 or 2 only the listener is attached. Visibility stays as the
            // status chain left it, so the bar appears only for status 10 or 11.
            replay(subscribe, relative_replay);
        } else {
            /**
             *   2.staff_iscreator 为 0 时仅已完成的预约可回复, 其余隐藏回复栏
             */
            if (BaseApp.getInt("staff_iscreator", 0) == 0 && subscribe.getStatus() == 11) {
                replay(subscribe, relative_replay);
            } else {
                // Any other staff_iscreator value, or 0 with a status other than 11, hides the bar
                // even for status 10.
                relative_replay.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 回复
     */
    private void replay(final OrderDetailResponse.OrderDetailItem.SubscribeInfo subscribe, RelativeLayout relative_replay) {
        // Replaces the listener from any earlier bind. Where the bar ends up hidden, the old
        // listener stays, but a GONE view receives no clicks.
        relative_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderCommentActivity.class);
                intent.putExtra("yuyue_id", subscribe.getId());
                intent.putExtra("order_id", subscribe.getOrder_id());
                // OrderCommentActivity receives the appointment id and order id plus type 1 under
                // these keys.
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
    }

    public void setPresenter(OrderDetailPresenterCompl presenter) {
        this.presenter = presenter;
    }

    /**
     * Does not notify the adapter itself. Call it before binding, or refresh afterwards, so that
     * status-2 labels reflect the order.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Example with 3 entries: setSelectItem(2) leaves {0:false, 1:false, 2:true}, then
     * notifyDataSetChanged rebinds every row so convert restyles tv_select.
     */
    public void setSelectItem(int position) {
        //只有一个被选中
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, false);
        }
        isCheckMap.put(position, true);

        //刷新适配器
        notifyDataSetChanged();
    }

    //初始化map集合
    public void getIniMap() {
        // Marks the first entry selected and the rest unselected. Unlike setSelectItem it does not
        // refresh, so call it before the list is shown. On an empty list it still stores position
        // 0 as true.
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, false);
        }
        isCheckMap.put(0, true);
    }
}

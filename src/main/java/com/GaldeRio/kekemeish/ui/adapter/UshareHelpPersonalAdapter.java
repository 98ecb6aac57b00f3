/*
 * Fills each row of a list of share-help records with the avatar, name, phone, purchase time, help
 * progress and a time line. It also fills a reminder button whose text, visibility and width
 * depend on the `type` passed to the constructor. Tapping the reminder button builds an SMS text
 * and hands it to Util.doSendSMSTo for that row's customer phone. The text uses the store name,
 * the item name and price set through setItemName, and fields of the row's record. Tapping the
 * phone text dials it through NumberUtils.callPhone. setItemName must run before a reminder tap,
 * because the message reads itemName and itemprice only at tap time.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ushare.Usharecustom;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class UshareHelpPersonalAdapter extends BaseRecylerAdapter<Usharecustom> {

    private Context context;
    private List<Usharecustom> mList;
    private int layoutId;
    /**
     * Row mode. Values 2, 3 and 5 each get their own button text and message; any other value
     * hides the reminder button.
     */
    private int type;

    /**
     * Both values are read only when a reminder is tapped, so they may be set after construction.
     * Until then they are null, and string concatenation turns them into the text "null".
     */
    public void setItemName(String itemName, String itemprice) {
        this.itemName = itemName;
        this.itemprice = itemprice;
    }

    private String itemName;
    private String itemprice;


    /**
     * Read only in mode 5: the re-purchase button shows only when this is true and the record's
     * remaining time has run out.
     */
    private boolean isVisible;

    public UshareHelpPersonalAdapter(Context context, List<Usharecustom> mList, int layoutId, int type, boolean isVisible) {
        super(context, mList, layoutId);
        this.context = context;
        this.mList = mList;
        this.layoutId = layoutId;
        this.type = type;
        this.isVisible = isVisible;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        CircleImageView img_circle_vatar = holder.getCircleView(R.id.img_circle_vatar);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_custom_phone = holder.getTextView(R.id.tv_custom_phone);
        TextView tv_buy_time = holder.getTextView(R.id.tv_buy_time);
        TextView tv_help_progress = holder.getTextView(R.id.tv_help_progress);
        TextView tv_surplus_time = holder.getTextView(R.id.tv_surplus_time);
        TextView tv_rebuy_hint = holder.getTextView(R.id.tv_rebuy_hint);

        Usharecustom responseDto = mDatas.get(position);

        // The button listener is attached before the mode branches, so mode 3 can remove it again
        // for rows that are already booked.
        tv_rebuy_hint.setOnClickListener(new MyOnclickListener(position));

        // Mode 2, help reminder. DateUtils.formatTimeBySecond splits the remaining seconds into
        // three parts, which are shown joined by colons. A null or zero remaining time leaves the
        // line empty.
        if (type == 2) {
            tv_rebuy_hint.setText("助力提醒");
            if (responseDto.getSurplustime() != null && responseDto.getSurplustime() > 0) {
                String[] surplustime = DateUtils.formatTimeBySecond(responseDto.getSurplustime());
                tv_surplus_time.setText("助力剩余时间： " + surplustime[0] + ":" + surplustime[1] + ":" + surplustime[2]);
            } else {
                tv_surplus_time.setText("");
            }
        } else if (type == 5) {
            // Mode 5, re-purchase reminder. The button shows only for expired records (remaining
            // time zero or less) when isVisible is set. The time line is always hidden in this
            // mode.
            if (isVisible && responseDto.getSurplustime() <= 0) {
                tv_rebuy_hint.setVisibility(View.VISIBLE);
                tv_rebuy_hint.setText("重新购买提醒");
            } else {
                tv_rebuy_hint.setVisibility(View.GONE);
            }
            tv_surplus_time.setVisibility(View.GONE);
        } else if (type == 3) {
            // Mode 3, booking reminder. When is_ctmstaff is 1, the button reads as booked and its
            // listener is cleared, so no SMS can be sent. Progress is hidden, and the time line
            // shows the time used instead of the time left.
            if (responseDto.getIs_ctmstaff() == 1) {
                tv_rebuy_hint.setText("已预约");
                tv_rebuy_hint.setOnClickListener(null);
            } else {
                tv_rebuy_hint.setText("预约提醒");
            }
            tv_help_progress.setVisibility(View.GONE);

            if (responseDto.getUsedtime() != null && responseDto.getUsedtime() > 0) {
                String[] userTime = DateUtils.formatTimeBySecond(responseDto.getUsedtime());
                tv_surplus_time.setText("助力完成所用时间： " + userTime[0] + ":" + userTime[1] + ":" + userTime[2]);
            } else {
                tv_surplus_time.setText("");
            }
        } else {
            tv_rebuy_hint.setVisibility(View.GONE);
        }

        // The mode-5 label is longer, so its button gets 80 dp instead of 60 dp. Util.dip2px
        // converts the width to pixels for the screen density.
        if (type == 5) {
            tv_rebuy_hint.setWidth(Util.dip2px(context, 80));
        } else {
            tv_rebuy_hint.setWidth(Util.dip2px(context, 60));
        }

        if (responseDto.getCustom() != null) {
            if (responseDto.getCustom().getCustom_name() != null) {
                // The name goes through NumberUtils.subString with a limit of 5 before display; a
                // null name shows a placeholder text.
                tv_custom_name.setText(NumberUtils.subString(5, responseDto.getCustom().getCustom_name()));
            } else {
                tv_custom_name.setText("暂无昵称");
            }

            if (responseDto.getCustom().getCustom_phone() != null) {
                tv_custom_phone.setText("电话：" + responseDto.getCustom().getCustom_phone());
                // The dial listener is attached only when a phone number exists. It is cleared
                // otherwise, so a reused row cannot dial a number from an earlier binding.
                tv_custom_phone.setOnClickListener(new MyOnclickListener(position));
            } else {
                tv_custom_phone.setText("");
                tv_custom_phone.setOnClickListener(null);
            }

            if (responseDto.getCustom().getCustom_photo() != null) {
                // The stored photo value is appended to a fixed image base address and loaded into
                // the round avatar view.
                GlideImageLoader.getInstance().onDisplayImage(context, img_circle_vatar, "http://img.shop.example/images/avatar/" + responseDto.getCustom().getCustom_photo());
            }
        }

        if (responseDto.getPay_time() != null) {
            // pay_time is formatted by DateUtils.longToString as yyyy-MM-dd HH:mm:ss; a null value
            // gives empty text.
            tv_buy_time.setText("购买时间： " + DateUtils.longToString(responseDto.getPay_time(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_buy_time.setText("");
        }

        // Shown as helpers so far over helpers needed, for example "3 / 5".
        tv_help_progress.setText("助力进度： " + responseDto.getHelp_usenum() + " / " + responseDto.getHelp_num());
    }

    /**
     * Keeps only the row position and reads the record from mDatas at tap time, so it sees the
     * list as it is when tapped. One class serves both the reminder button and the phone text,
     * telling them apart by view id.
     */
    private class MyOnclickListener implements View.OnClickListener {
        private int position;

        public MyOnclickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_rebuy_hint) {
                // Every message starts with the store name, read from BaseApp under "storeName"
                // (empty by default), followed by the item name.
                String message = "尊敬的顾客：您在" + BaseApp.getString("storeName", "") + "店铺购买的【" + itemName + "】项目，";
                //助力提醒
                if (type == 2) {
                    // The people still needed are help_num minus help_usenum; for example, 5 minus
                    // 3 gives 2. Only the first two time parts go into the text, as hours and
                    // minutes.
                    String[] surplustime = DateUtils.formatTimeBySecond(mDatas.get(position).getSurplustime());
                    message += "可优享" + itemprice + "元。目前已有【" + mDatas.get(position).getHelp_usenum()
                            + "人】帮您助力，还需【" + (mDatas.get(position).getHelp_num() - mDatas.get(position).getHelp_usenum())
                            + "人】成功，活动助力时间还剩【" + surplustime[0] + "小时" + surplustime[1] + "分钟】，快去邀请好友开启美丽旅程吧！" +
                            "\n【做美容上克克美，就是便宜】";
                    Util.doSendSMSTo(context, mDatas.get(position).getCustom().getCustom_phone(), message);
                } else if (type == 3) {//预约提醒
                    message += "已完成助力活动，优享" + itemprice + "元折扣，请前往克克美小程序或克克美用户版APP中我的优享或我的订单内查看预约。" +
                            "\n【做美容上克克美，就是便宜】";
                    Util.doSendSMSTo(context, mDatas.get(position).getCustom().getCustom_phone(), message);
                } else if (type == 5) {//重新购买提醒
                    // The re-join link is built from store_id (default 0), this record's id and
                    // staff_id (default -1), all read from BaseApp except the record id.
                    message += "可优享" + itemprice + "元。由于您为能在规定时间内完成助力活动，现活动已失败，已为您发起自动退款。"
                            + "您可重新参与此活动，【http://app.shop.example/new/public/v325/h5/ushare/store_id/"
                            + BaseApp.getInt("store_id", 0) + "/ushare_id/" + mDatas.get(position).getId() + "/sharer_id/"
                            + BaseApp.getInt("staff_id", -1) + "/type/1】" +
                            "\n【做美容上克克美，就是便宜】";
                    Util.doSendSMSTo(context, mDatas.get(position).getCustom().getCustom_phone(), message);
                }
            } else if (v.getId() == R.id.tv_custom_phone) {
                NumberUtils.callPhone(context, mDatas.get(position).getCustom().getCustom_phone());
            }
        }
    }
}

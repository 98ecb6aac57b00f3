/*
 * Binds staff records to list rows showing avatar, name, rank, customer count, join date and
 * income, plus message and call buttons. Both buttons are hidden on the row whose id equals the
 * staff_id stored in BaseApp. The message button opens ChatActivity directly when the chat client
 * reports a connection, and otherwise hands the same chat user id, the name and the photo to
 * LoginChatUtils. The call button opens the dialer with the row's telephone number.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StaffListResponseDto;
import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.hyphenate.chat.EMClient;

import java.util.List;

public class StaffListAdapter extends BaseRecylerAdapter<StaffListResponseDto.StaffResponse> {
    private Context context;
    private List<StaffListResponseDto.StaffResponse> mDatas;
    public StaffListAdapter(Context context, List<StaffListResponseDto.StaffResponse> data, int LayoutId) {
        super(context, data, LayoutId);
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        CircleImageView iv_photo=holder.getCircleView(R.id.iv_photo);
        TextView tv_name=holder.getTextView(R.id.tv_name);
        TextView tv_rank=holder.getTextView(R.id.tv_rank);
        LinearLayout ll_phoneandmsg=holder.getLinearLayout(R.id.ll_phoneandmsg);
        ImageView iv_msg=holder.getImageView(R.id.iv_msg);
        ImageView iv_phone=holder.getImageView(R.id.iv_phone);
        TextView tv_custom_count=holder.getTextView(R.id.tv_custom_count);
        TextView tv_jointime=holder.getTextView(R.id.tv_jointime);
        TextView tv_turnover=holder.getTextView(R.id.tv_turnover);
        // The avatar URL is the fixed base path followed by staff_photo.
        GlideImageLoader.getInstance().setImageVatar(context,iv_photo,"http://img.example/images/store/"+mDatas.get(position).getStaff_photo());
        tv_name.setText(mDatas.get(position).getStaff_name());
        // Rank text shows the rank name when both the rank and its name are present, else it is cleared.
        if(mDatas.get(position).getStaffrank()!=null&&mDatas.get(position).getStaffrank().getName()!=null){
            tv_rank.setText(mDatas.get(position).getStaffrank().getName());
        }else{
            tv_rank.setText("");
        }

            // The customer count sits between fixed text before and after it, so a count of 12
            // renders as the prefix, then 12, then the suffix.
            tv_custom_count.setText("客户"+ mDatas.get(position).getCustomCount()+"人");

            // The join date goes through DateUtils.longToString with a date-only pattern, so no
            // time of day is shown.
            tv_jointime.setText("加入时间 "+DateUtils.longToString(mDatas.get(position).getAdd_time(),"yyyy-MM-dd"));

            // Income is shown after the ¥ sign and a space, exactly as returned by getAllIncome.
            tv_turnover.setText("\u00a5 "+mDatas.get(position).getAllIncome());

        // The row id is a String parsed to int and must be a decimal integer or parseInt throws;
        // the stored staff_id defaults to 0 when absent.
        if(BaseApp.getInt("staff_id",0)==Integer.parseInt(mDatas.get(position).getId())){
            ll_phoneandmsg.setVisibility(View.GONE);
        }else{
            ll_phoneandmsg.setVisibility(View.VISIBLE);
        }
        // The chat user id is "sh", then the telephone, then the stored store_id (default 0); a
        // telephone of 123 and a store_id of 5 give "sh1235".
        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EMClient.getInstance().isConnected()) {
                    Intent intent=new Intent(context, ChatActivity.class);
                    intent.putExtra("userId","sh"+mDatas.get(position).getTelephone()+BaseApp.getInt("store_id",0));
                    context.startActivity(intent);
                } else {
                    LoginChatUtils.loginChatGoActivity(context,
                            "sh"+ mDatas.get(position).getTelephone()+ BaseApp.getInt("store_id", 0),
                            mDatas.get(position).getStaff_name(), mDatas.get(position).getStaff_photo());
                }

            }
        });
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but places no call;
                // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity.
                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:"+mDatas.get(position).getTelephone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }


}

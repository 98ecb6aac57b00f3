/*
 * Binds system message rows: convert takes the message at the given position and sets its title
 * and a time string from DateUtils.getStandardDate. It loads an image from the image base path
 * plus photo, with R.drawable.ic_video_default passed to onDisplayImage, and then colors the title
 * by status.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.PushSystemMsgResponseDto;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class SystemMsgRecycleAdapter extends BaseRecylerAdapter<PushSystemMsgResponseDto.PushSystemMsgResponseBodyDto> {

    /**
     * The same list passed to the base adapter; convert reads items from it by position.
     */
    List<PushSystemMsgResponseDto.PushSystemMsgResponseBodyDto> mDatas;
    private Context mContext;

    public SystemMsgRecycleAdapter(Context context, List<PushSystemMsgResponseDto.PushSystemMsgResponseBodyDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        PushSystemMsgResponseDto.PushSystemMsgResponseBodyDto systemMsg = mDatas.get(position);

        TextView tv_system_msg_title = holder.getTextView(R.id.tv_system_msg_title);
        holder.getTextView(R.id.tv_search_all);
        TextView tv_system_timer = holder.getTextView(R.id.tv_system_timer);
        ImageView img_detail = holder.getImageView(R.id.img_detail);
        tv_system_msg_title.setText(systemMsg.getTitle());
        // The time value is turned into a String first because that is what getStandardDate takes.
        String standarDate = DateUtils.getStandardDate(String.valueOf(systemMsg.getTime()));
        tv_system_timer.setText(standarDate);
        GlideImageLoader.getInstance().onDisplayImage(mContext,img_detail, "http://img.example/images/" + systemMsg.getPhoto(),R.drawable.ic_video_default);
        // Status 0 gets dark text and any other value gets gray; a null status leaves the current
        // color as it is.
        if(systemMsg.getStatus()!=null) {
           if (systemMsg.getStatus() ==0){
               tv_system_msg_title.setTextColor(mContext.getResources().getColor(R.color.txt_black_333333));
           }else{
               tv_system_msg_title.setTextColor(mContext.getResources().getColor(R.color.gray_color_cccccc));
           }
        }
    }
}

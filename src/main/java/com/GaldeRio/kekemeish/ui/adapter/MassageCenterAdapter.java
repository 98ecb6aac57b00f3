package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.MassageCenterResponse;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

/**
 * Message center list: icon, title, HTML content, unread badge and last message time per category.
 */
public class MassageCenterAdapter extends BaseRecylerAdapter<MassageCenterResponse> {
    private Context context;
    private List<MassageCenterResponse> mDatas;

    public MassageCenterAdapter(Context context, List<MassageCenterResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MassageCenterResponse data = mDatas.get(position);
        ImageView img_drawable = holder.getImageView(R.id.img_drawable);
        TextView tv_msg_count = holder.getTextView(R.id.tv_msg_count);
        TextView tv_msg_content = holder.getTextView(R.id.tv_msg_content);
        TextView tv_msg_timer = holder.getTextView(R.id.tv_msg_timer);
        TextView tv_title = holder.getTextView(R.id.tv_title);
      // getTiele is dereferenced, so a null title throws. Entries titled 直播消息 are not bound at
      // all.
      if(!data.getTiele().equals("直播消息")){
          img_drawable.setImageResource(data.getDrawable());
          // Content is parsed as HTML, so markup in it renders as formatting rather than text.
          tv_msg_content.setText(Html.fromHtml(data.getContent()));
          tv_title.setText(data.getTiele());
          // Both the time and the badge appear only with unread messages. Counts above 99 are
          // capped, so 150 shows 99+.
          if (data.getUnmsg_count() > 0) {
              tv_msg_timer.setVisibility(View.VISIBLE);
              tv_msg_count.setVisibility(View.VISIBLE);

              if (data.getUnmsg_count() > 99) {
                  tv_msg_count.setText("99+");
              } else {
                  tv_msg_count.setText(String.valueOf(data.getUnmsg_count()));
              }
          } else {
              tv_msg_timer.setVisibility(View.GONE);
              tv_msg_count.setVisibility(View.GONE);
          }
          if (data.getTime() != null) {
              tv_msg_timer.setText(DateUtils.longToString(data.getTime(),"yyyy-MM-dd HH:mm"));
          }
      }
    }
}

/*
 * Renders one row per helper record: name, phone, avatar, visit count, whether the helper bought,
 * and help time. Records with a custom object use its name, phone, photo and visit count. Records
 * without one fall back to wx_name and wx_img, show no phone, and show a visit count of 1. The
 * phone text is tappable only when a number exists, and a tap passes that number to
 * NumberUtils.callPhone.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponseDto;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class HelpPersonalAdapter extends BaseRecylerAdapter<UshareCustomResponseDto> {
    private Context context;
    private List<UshareCustomResponseDto> mDatas;
    public HelpPersonalAdapter(Context context, List<UshareCustomResponseDto> mDatas, int layoutResId) {
        super(context, mDatas, layoutResId);
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CircleImageView img_circle_vatar = holder.getCircleView(R.id.img_circle_vatar);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_custom_phone = holder.getTextView(R.id.tv_custom_phone);
        TextView tv_access_count = holder.getTextView(R.id.tv_access_count);
        TextView tv_help_time = holder.getTextView(R.id.tv_help_time);
        TextView tv_isor_buy = holder.getTextView(R.id.tv_isor_buy);
        holder.getImageView(R.id.img_right_allow);

        final UshareCustomResponseDto responseDto = mDatas.get(position);
        // A custom record takes priority over the wx fields even when its own fields are null;
        // each null field then gets its own fallback text or image.
        if (responseDto.getCustom() != null) {
            if (responseDto.getCustom().getCustom_name() != null) {
                // The name goes through NumberUtils.subString with 5 before it is displayed.
                tv_custom_name.setText(NumberUtils.subString(5,responseDto.getCustom().getCustom_name()));
            } else {
                tv_custom_name.setText("暂无昵称");
            }
            if (responseDto.getCustom().getCustom_phone() != null) {
                tv_custom_phone.setText("电话："+responseDto.getCustom().getCustom_phone());
                // The listener reads the phone from responseDto when tapped, so it dials this
                // row's number.
                tv_custom_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NumberUtils.callPhone(context, responseDto.getCustom().getCustom_phone());
                    }
                });

            }else {
                // The listener is cleared because rows are reused; otherwise a tap could dial the
                // number of the customer the row showed before.
                tv_custom_phone.setOnClickListener(null);
                tv_custom_phone.setText("暂无号码");
            }
            if (responseDto.getCustom().getCustom_photo() != null) {

                // The photo path is appended to the image host prefix, with the default head photo
                // passed as the fallback.
                GlideImageLoader.getInstance().onDisplayImage(context, img_circle_vatar, "http://images.example/images/photos/"+responseDto.getCustom().getCustom_photo(), R.drawable.bg_default_headphoto);


            } else {
                img_circle_vatar.setImageResource(R.drawable.bg_default_headphoto);
            }
            tv_access_count.setText("访问次数："+responseDto.getCustom().getVisit_count());
        }else {
            if (responseDto.getWx_name() != null) {
                tv_custom_name.setText(responseDto.getWx_name());
            } else {
                tv_custom_name.setText("暂无昵称");
            }

            tv_custom_phone.setOnClickListener(null);
            tv_custom_phone.setText("暂无号码");

            if (responseDto.getWx_img() != null) {
                // wx_img is loaded as given, without the host prefix used for custom photos.
                GlideImageLoader.getInstance().onDisplayImage(context, img_circle_vatar, responseDto.getWx_img());
            } else {
                img_circle_vatar.setImageResource(R.drawable.bg_default_headphoto);
            }
            tv_access_count.setText("访问次数：1");

        }

        // Only is_buy == 1 shows yes; 0 or any other value shows no.
        if (responseDto.getIs_buy() == 1) {
            tv_isor_buy.setText("是否购买： 是");
        }else {
            tv_isor_buy.setText("是否购买： 否");
        }
        if (responseDto.getAdd_time() != null) {
            // add_time is formatted with the pattern yyyy-MM-dd HH:mm:ss. A null time shows
            // the label with no time.
            tv_help_time.setText("助力时间："+DateUtils.longToString(responseDto.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_help_time.setText("助力时间：");
        }
    }
}

/*
 * Binds each service record of a scanned order into a row with the staff photo, a prefixed staff
 * name and the service time. add_time is formatted by DateUtils.longToString with second
 * precision, and the image URL is a fixed prefix joined with staff_photo.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.OtoOrderRecordResponse;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

/**
 * 扫码下单记录
 */

public class OtoOrderRecorfAdapter extends BaseRecylerAdapter<OtoOrderRecordResponse.OtoOrderRecordResponseDto> {

    public Context context;
    /**
     * The same list reference that was passed to the base adapter.
     */
    public List<OtoOrderRecordResponse.OtoOrderRecordResponseDto> mDatas;

    public OtoOrderRecorfAdapter(Context context, List<OtoOrderRecordResponse.OtoOrderRecordResponseDto> list, int resourceId) {
        super(context, list, resourceId);
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        OtoOrderRecordResponse.OtoOrderRecordResponseDto data = mDatas.get(position);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        TextView tv_staff = holder.getTextView(R.id.tv_staff);
        TextView tv_time = holder.getTextView(R.id.tv_time);

        // 加载图片
        GlideImageLoader.onDisplayImage(context, iv_img, "http://www.imagehost.example/images/" + data.staff_photo);

        // A null staff_name prints as the text null after the prefix, by string concatenation.
        tv_staff.setText("服务美容师："+data.staff_name);
        tv_time.setText("服务时间："+ DateUtils.longToString(data.add_time,"yyyy-MM-dd HH:mm:ss"));
    }
}

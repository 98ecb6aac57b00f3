/*
 * Fills each row of a staff list with the staff letter, the name passed through
 * NumberUtils.subString with 5, the rank name, the customer count and a round avatar. convert
 * reads the item at the given position from the list kept by the constructor and writes each view
 * in turn.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class ReplaceteacherAdapter extends BaseRecylerAdapter<OrderReplaceStaffResponse.OrderReplaceStaffInfo> {

    private Context mContext;
    private List<OrderReplaceStaffResponse.OrderReplaceStaffInfo> mDatas;

    public ReplaceteacherAdapter(Context context, List<OrderReplaceStaffResponse.OrderReplaceStaffInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
        mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        OrderReplaceStaffResponse.OrderReplaceStaffInfo staffInfo = mDatas.get(position);

        TextView tv_first_letter = holder.getTextView(R.id.tv_first_letter);
        TextView tv_staff_name = holder.getTextView(R.id.tv_staff_name);
        TextView tv_staff_type = holder.getTextView(R.id.tv_staff_type);
        TextView tv_custom_count = holder.getTextView(R.id.tv_custom_count);
        TextView tv_current_custom_count = holder.getTextView(R.id.tv_current_custom_count);
        ImageView img_custom_vatar = holder.getImageView(R.id.img_custom_vatar);

        tv_first_letter.setText(staffInfo.getStaff_char());
        tv_staff_name.setText(NumberUtils.subString(5,staffInfo.getStaff_name()));

        // Rank is optional; without it the type text is cleared.
        if (staffInfo.getStaffrank() != null){
            tv_staff_type.setText(staffInfo.getStaffrank().getName());
        } else {
            tv_staff_type.setText("");
        }
        // getCustomCount must not be null, because toString is called on it; a count of 12 shows
        // as "客户 12".
        tv_custom_count.setText("客户 " + staffInfo.getCustomCount().toString());

        // The avatar path is the staff_photo value appended to a fixed image base path. It is
        // loaded as a circle through the shared GlideImageLoader instance.
        GlideImageLoader.getInstance().circleImage(mContext,img_custom_vatar,"http://img.example/images/photos/" + staffInfo.getStaff_photo());

    }
}

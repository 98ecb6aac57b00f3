/*
 * Binds visitor records to list rows and keeps a checked flag per position for bulk selection.
 * convert fills each row from its VisitorResponseDto and reads the flag from isCheckMap, storing
 * false for a position bound for the first time. The select-all, clear-all, invert and
 * single-toggle methods change that map and refresh the list, so the row checkbox, which cannot be
 * clicked, changes only through them. Flags follow positions rather than records, and getIniMap
 * resets every current position to false.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class VisitorAdapter extends BaseRecylerAdapter<VisitorResponse.VisitorResponseDto> {

    private List<VisitorResponse.VisitorResponseDto> mDatas;
    /**
     * Checked flag per adapter position; a position has no entry until its row is bound or
     * getIniMap runs.
     */
    private HashMap<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private Context mContext;
    /**
     * Only type 1 shows the assigned staff name on each row.
     */
    private int type;

    public VisitorAdapter(Context context, List<VisitorResponse.VisitorResponseDto> mDatas, int layoutId,int type) {
        super(context, mDatas, layoutId);
        this.mContext = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        VisitorResponse.VisitorResponseDto visitorInfo = mDatas.get(position);

        TextView tv_custom_first_letter = holder.getTextView(R.id.tv_custom_first_letter);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        LinearLayout layout_staff = holder.getLinearLayout(R.id.layout_staff);
        TextView tv_staff_name = holder.getTextView(R.id.tv_staff_name);
        TextView tv_custom_phone = holder.getTextView(R.id.tv_custom_phone);
        TextView tv_timer = holder.getTextView(R.id.tv_timer);
        CheckBox checkbox = holder.getCheckBox(R.id.checkbox);
        holder.getImageView(R.id.img_vip);
        ImageView img_privilege = holder.getImageView(R.id.img_privilege);
        holder.getImageView(R.id.img_outline);
        LinearLayout layout_icon = holder.getLinearLayout(R.id.layout_icon);
        CircleImageView img_circle_vatar = holder.getCircleView(R.id.img_circle_vatar);

        if (visitorInfo.getCustom_phone() != null) {
            tv_custom_phone.setText(NumberUtils.getPhone(visitorInfo.getCustom_phone()));
        }

        if (visitorInfo.getCustom_char() != null) {
            tv_custom_first_letter.setText(visitorInfo.getCustom_char());
        }

        // The name falls back to the formatted phone number when the name is null.
        if (visitorInfo.getCustom_name() != null) {                        //先判断姓名
            tv_custom_name.setText(visitorInfo.getCustom_name());
        } else if (visitorInfo.getCustom_phone() != null) {
            tv_custom_name.setText(NumberUtils.getPhone(visitorInfo.getCustom_phone()));
        }
        if (type == 1 && visitorInfo.getCtm_staff() != null &&
                visitorInfo.getCtm_staff().getStaff().getStaff_name() != null){                                //其次身份判断
            layout_staff.setVisibility(View.VISIBLE);
            tv_staff_name.setText(visitorInfo.getCtm_staff().getStaff().getStaff_name());
        } else {
            layout_staff.setVisibility(View.GONE);
        }

        if (visitorInfo.getVisit_time() != null ){
            // The visit time is converted to a string for DateUtils.getStandardDate, and the
            // suffix meaning "visited" is appended.
            tv_timer.setText(DateUtils.getStandardDate(String.valueOf(visitorInfo.getVisit_time())) + "访问过");
        }

        // is_special 1 shows both the privilege icon and its container; any other value hides
        // both.
        if (visitorInfo.getIs_special()==1) {
            img_privilege.setVisibility(View.VISIBLE);
            layout_icon.setVisibility(View.VISIBLE);
        } else {
            img_privilege.setVisibility(View.GONE);
            layout_icon.setVisibility(View.GONE);
        }
        GlideImageLoader.getInstance().setImageVatar(mContext, img_circle_vatar,
                "http://img.example/images/avatars/" + visitorInfo.getCustom_photo());

        // Disabled and not clickable, so tapping the box itself cannot change it; the shown state
        // comes only from isCheckMap.
        checkbox.setEnabled(false);
        checkbox.setClickable(false);
        // The first bind of a position stores false, so the read below always finds an entry to
        // unbox.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }
        checkbox.setChecked(isCheckMap.get(position));

    }

    /**
     * Resets every current position to false without refreshing the list, which gives switchSelect
     * and setSelectItem an entry for each position.
     */
    public void getIniMap() {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, false);
        }
    }

    /**
     * Returns the live map, so a caller reading it sees the flags as they are now, and changes it
     * makes show on the next refresh.
     */
    public HashMap<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

    public void selectAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void disSelectAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Inverts each flag, so every position from 0 to size minus 1 needs an entry, from getIniMap
     * or an earlier bind, to unbox to boolean.
     */
    public void switchSelect() {
        for (int i = 0; i < mDatas.size(); i++) {
            boolean select = isCheckMap.get(i);
            isCheckMap.put(i, !select);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one position and refreshes only that row; the position must already have an entry in
     * the map.
     */
    public void setSelectItem(int position) {
        if (isCheckMap.get(position)) {
            isCheckMap.put(position, false);
        } else {
            isCheckMap.put(position, true);
        }
        notifyItemChanged(position);
    }
}

/*
 * Binds selectable name chips from Staffhobby items and styles each one by its is_check flag.
 * Checked items get theme pink text and a pink 20dp rounded border, while unchecked items get gray
 * text on a light gray rounded fill. A null item clears the text and swaps in the none drawable,
 * so a recycled chip shows blank.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StaffHobbyResponse;

import java.util.List;

public class SpecialtyAdapter extends BaseRecylerAdapter<StaffHobbyResponse.Staffhobby> {

    private Context context;
    private List<StaffHobbyResponse.Staffhobby> mDatas;

    public SpecialtyAdapter(Context context, List<StaffHobbyResponse.Staffhobby> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        StaffHobbyResponse.Staffhobby data = mDatas.get(position);
        TextView btn_name = holder.getTextView(R.id.tv_name);
        // The adapter keeps no selection state of its own. Toggling is_check in the list and
        // rebinding the row is what changes a chip's look.
        if (data != null) {
            if (data.getName() != null) {
                btn_name.setText(data.getName());
            }
            if (data.is_check()) {
                btn_name.setTextColor(context.getResources().getColor(R.color.bg_theme_one_color_fe357b));
                btn_name.setBackground(context.getResources().getDrawable(R.drawable.radius_fe357b_20dp_bg_transparent));//粉色边框
            } else {
                btn_name.setTextColor(context.getResources().getColor(R.color.gray_color_666666));//灰色
                btn_name.setBackground(context.getResources().getDrawable(R.drawable.radius_20dp_color_f6f6f6));
            }

        } else {
            btn_name.setText("");
            btn_name.setBackground(context.getResources().getDrawable(R.drawable.none));
        }
    }
}

/*
 * Binds each experience-card record to one row: its name, its start and end times as "yyyy-MM-dd
 * HH:mm" text, its item count and its price. Rows are read by position from the list reference
 * kept in mDatas, which is the same list handed to the base constructor.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 功能:体验卡
 */

public class ExperienceModifyRecordAdapter extends BaseRecylerAdapter<ExperienceResponse.ExperienceInfo> {
    private Context mContext;
    private List<ExperienceResponse.ExperienceInfo> mDatas;

    public ExperienceModifyRecordAdapter(Context context, List<ExperienceResponse.ExperienceInfo> mDatas,
                                         int resLayout) {
        super(context, mDatas, resLayout);
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        TextView tv_experience_name = holder.getTextView(R.id.tv_experience_name);
        TextView tv_valid_time = holder.getTextView(R.id.tv_valid_time);
        TextView tv_unvalid_time = holder.getTextView(R.id.tv_unvalid_time);
        TextView tv_contacts_project = holder.getTextView(R.id.tv_contacts_project);
        TextView tv_experiencecard_obj = holder.getTextView(R.id.tv_experiencecard_obj);
        // The position must lie within mDatas, or get throws IndexOutOfBoundsException.
        final ExperienceResponse.ExperienceInfo experienceInfo = mDatas.get(position);

        tv_experience_name.setText(experienceInfo.getName());
        // The time fields are strings parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException. When a time is null, its view is not written at all and keeps
        // whatever text it already had.
        if (experienceInfo.getStart_time()!=null)
            tv_valid_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(experienceInfo.getStart_time())));
        if (experienceInfo.getEnd_time()!=null)
            tv_unvalid_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(experienceInfo.getEnd_time())));

        // A null item count shows "0" rather than leaving the view untouched.
        if (experienceInfo.getItem_number()!=null)tv_contacts_project.setText(experienceInfo.getItem_number());
        else  tv_contacts_project.setText("0");
        // Without a price this view is left blank.
        if (experienceInfo.getPrice() != null) tv_experiencecard_obj.setText("¥"+experienceInfo.getPrice());
        else tv_experiencecard_obj.setText("");
    }

}

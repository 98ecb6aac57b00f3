/*
 * Builds each pay-way row in code, with no layout file: an icon, a name that takes the spare
 * width, and a check mark. Row views are reused through a ViewHolder kept in the row's tag. Every
 * bind sets the name and check mark again from the PopListData at that position.
 */
package com.GaldeRio.kekemeish.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.PopListData;

import java.util.List;

/**
 * Rows of the pay-way list: the icon and name of each way, and a checked or unchecked mark.
 */
public class PayWayAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Read on each call and not copied, so changes the caller makes show after the list is
     * notified.
     */
    private final List<PopListData> mList;

    public PayWayAdapter(Context context, List<PopListData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PopListData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when the list has none to reuse. Otherwise the holder saved in
        // the tag below gives the existing child views.
        if (convertView == null) {
            // Sizes below are in dp and turned into pixels. At density 2, the row is 104px high
            // with 32px side padding.
            float dp = mContext.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.round(52 * dp)));
            holder = new ViewHolder();
            holder.icon = new ImageView(mContext);
            row.addView(holder.icon, new LinearLayout.LayoutParams(Math.round(26 * dp), Math.round(26 * dp)));
            holder.name = new TextView(mContext);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setPadding(Math.round(12 * dp), 0, 0, 0);
            // A width of 0 with weight 1 lets the name fill the room between the icon and the
            // check mark.
            row.addView(holder.name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            holder.check = new ImageView(mContext);
            row.addView(holder.check, new LinearLayout.LayoutParams(Math.round(20 * dp), Math.round(20 * dp)));
            // The tag must hold the holder, because the reuse branch below casts it back.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PopListData data = mList.get(position);
        // A drawable of 0 leaves the icon as it is, rather than setting or clearing an image.
        if (data.getDrawable() != 0) {
            holder.icon.setImageResource(data.getDrawable());
        }
        holder.name.setText(data.getText());
        // The check image is set on every bind, so a reused row always shows the state of its own
        // item.
        holder.check.setImageResource(data.isCheck() ? R.drawable.icon_check_select : R.drawable.icon_check_normal);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        ImageView check;
    }
}

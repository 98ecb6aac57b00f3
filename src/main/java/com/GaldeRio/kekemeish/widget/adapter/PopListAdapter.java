/*
 * Builds each drop-down row in code: a weighted text and a fixed tick image, reused through a
 * ViewHolder stored in the row's tag. Each bind sets the text from the item at that position. A
 * checked item gets the theme colour and a visible tick, and any other item gets dark grey text
 * and a hidden tick.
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
 * Rows of a drop-down choice list: the text of each entry, in the theme colour and with a tick
 * when the entry is checked.
 */
public class PopListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference. The adapter reads it on each call and never changes it.
     */
    private final List<PopListData> mList;

    public PopListAdapter(Context context, List<PopListData> list) {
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
        // The position is the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // At density 2, the 44dp row is 88px high and the tick is 36px square.
            float dp = mContext.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.round(44 * dp)));
            holder = new ViewHolder();
            holder.textView = new TextView(mContext);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // With 0 width and weight 1, the text takes all the width the tick does not use.
            row.addView(holder.textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            holder.imageView = new ImageView(mContext);
            // The tick image is set only once here. Binding only changes whether it shows.
            holder.imageView.setImageResource(R.drawable.icon_check_select);
            row.addView(holder.imageView, new LinearLayout.LayoutParams(Math.round(18 * dp), Math.round(18 * dp)));
            row.setTag(holder);
            convertView = row;
        } else {
            // The holder comes back from the tag set when the row was built. This relies on every
            // row having been made by this method.
            holder = (ViewHolder) convertView.getTag();
        }
        PopListData data = mList.get(position);
        holder.textView.setText(data.getText());
        // Colour and visibility are set on both branches, so a reused row never keeps the look of
        // its earlier item.
        if (data.isCheck()) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            // INVISIBLE, not GONE, keeps the tick's room, so the text width stays the same whether
            // or not the row is checked.
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
        public ImageView imageView;
    }
}

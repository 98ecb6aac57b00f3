/*
 * Shows a day's schedules in a RecyclerView, each row built in code as a colour bar beside a
 * column of title and location. setData copies the given list into the adapter's own list and
 * refreshes everything. Binding formats each schedule's time and shows or hides the location line
 * per item.
 */
package com.GaldeRio.kekemeish.widget.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.widget.calendar.bean.Schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of a day's schedules: a bar in the schedule's colour, its time and title, and its place.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder> {

    private final Context mContext;
    /**
     * This list is owned by the adapter and replaced only through setData.
     */
    private final List<Schedule> mSchedules = new ArrayList<>();

    public ScheduleAdapter(Context context) {
        mContext = context;
    }

    /** Shows these schedules in place of the ones shown before. */
    public void setData(List<Schedule> schedules) {
        // The copy means later changes to the caller's list do not show until setData is called
        // again. The list passed in must not be null.
        mSchedules.clear();
        mSchedules.addAll(schedules);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSchedules.size();
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same layout, so viewType is not used.
        return new ScheduleHolder(mContext);
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        Schedule schedule = mSchedules.get(position);
        // The colour is used as a full colour int, so it needs alpha set to be visible.
        holder.colorBar.setBackgroundColor(schedule.getColor());
        // Only a positive time is shown, as HH:mm in the device's locale and time zone followed by
        // two spaces. A schedule at 09:05 titled "Meeting" shows "09:05  Meeting", and time 0
        // shows just "Meeting".
        String time = schedule.getTime() > 0
                ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(schedule.getTime())) + "  "
                : "";
        // A null title is shown as empty, so only the time is left.
        holder.title.setText(time + (schedule.getTitle() == null ? "" : schedule.getTitle()));
        holder.location.setText(schedule.getLocation());
        // GONE removes the empty location line, so rows without a place are shorter.
        holder.location.setVisibility(schedule.getLocation() == null || schedule.getLocation().isEmpty()
                ? View.GONE : View.VISIBLE);
    }

    static class ScheduleHolder extends RecyclerView.ViewHolder {
        final View colorBar;
        final TextView title;
        final TextView location;

        ScheduleHolder(Context context) {
            super(new LinearLayout(context));
            float dp = context.getResources().getDisplayMetrics().density;
            // itemView is the LinearLayout passed to super just above, so this cast always holds.
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(16 * dp), Math.round(10 * dp), Math.round(16 * dp), Math.round(10 * dp));
            colorBar = new View(context);
            // The bar is 4dp wide and 36dp high. At density 2, that is 8 by 72px.
            row.addView(colorBar, new LinearLayout.LayoutParams(Math.round(4 * dp), Math.round(36 * dp)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(Math.round(10 * dp), 0, 0, 0);
            title = new TextView(context);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            texts.addView(title);
            location = new TextView(context);
            location.setTextColor(Color.parseColor("#999999"));
            location.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(location);
            // The text column has no weight, so it takes only the width its text needs.
            row.addView(texts);
        }
    }
}

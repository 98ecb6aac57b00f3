/*
 * A popup for choosing an event-statistics range, with options for the current day, all time and a
 * custom start and end time, plus reset and confirm actions. The constructor only stores the
 * activity. initPopwindow inflates the selection layout, looks up its text views by id and sets
 * the layout as the window content.
 */
package com.GaldeRio.kekemeish.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

/**
 * 活动管理统计PopWindow
 *
 */
public class PopEventDataWindow extends PopupWindow {
    private Activity activity;
    private View parentView;
    public PopEventDataWindow(Activity activity){
        this.activity = activity;
    }
    /**
     * Private, so the layout is inflated only when code inside this class calls it.
     */
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentView = inflater.inflate(R.layout.pop_event_data_select, null);
        TextView tvCurrentDay = parentView.findViewById(R.id.tv_current_day);
        TextView tvAll = parentView.findViewById(R.id.tv_all);
        TextView tvCustom = parentView.findViewById(R.id.tv_custom);
        TextView tvStartTime = parentView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = parentView.findViewById(R.id.tv_end_time);
        TextView tvReset = parentView.findViewById(R.id.tv_reset);
        TextView tvEnter = parentView.findViewById(R.id.tv_enter);
        setContentView(parentView);
    }
}

/*
 * Shows a bottom-anchored dialog, half the screen tall, where the user picks a year, month and day
 * and confirms a date no earlier than today. onCreate sizes the window, wires the three pickers
 * and two buttons, then iniTimer seeds labels, ranges and today's values. A change on the year or
 * month picker reaches onValueChange, which hands the day picker and the new year and month values
 * to TimePickerUrl.changeDay. On confirm, onClick joins the three picker contents as
 * year-month-day and passes that string to the registered DialogListener, or shows a toast when
 * the chosen day has already passed.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.TimePickerUrl;
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.GregorianCalendar;

/**
 * Acts as its own click and value-change listener, so every button and picker callback is routed
 * through onClick and onValueChange.
 */
public class DateDialog extends Dialog implements View.OnClickListener ,NumberPickerView.OnValueChangeListener{
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Found in onCreate, so these are null until the dialog is first shown and nothing that
     * touches them may run earlier.
     */
    private NumberPickerView picker_start_year, picker_start_mounth,picker_start_day;
    private TimePickerUrl utils;
    private TextView tv_cancel, tv_complete ,tv_dialog_title;
    /**
     * Set by setDialogListener; the confirm branch calls it without a null check, so a listener
     * must be registered before the user taps complete.
     */
    private DialogListener listener;
    /**
     * Must be an Activity, because onCreate casts it to get the window manager; any other Context
     * throws ClassCastException.
     */
    private Context mContext;

    public DateDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        setContentView(R.layout.date_timer_dialog);

        /**
         * 设置弹出框的大小
         * 通过获取屏幕的宽和高来设置Dialog的宽和高，
         * 宽为屏幕的宽，高为屏幕高的一半
         */
        WindowManager windowManager = ((Activity)mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        // Width is the full display width and height half the display height, e.g. a 1080x1920
        // display gives a 1080x960 dialog.
        lp.height = display.getHeight()/2; //设置高度
        window.setAttributes(lp);
        // 设置点击外围不消失
        setCanceledOnTouchOutside(false);
        picker_start_year = findViewById(R.id.picker_start_year);
        picker_start_mounth = findViewById(R.id.picker_start_mounth);
        picker_start_day = findViewById(R.id.picker_start_day);
        // The layout also holds hour and minute pickers; hiding them leaves only the date to
        // choose.
        NumberPickerView picker_start_hour = findViewById(R.id.picker_start_hour);
        NumberPickerView picker_start_min = findViewById(R.id.picker_start_min);
        picker_start_hour.setVisibility(View.GONE);
        picker_start_min.setVisibility(View.GONE);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        // Only year and month are listened to, since those are the values that decide how many
        // days the day picker offers.
        picker_start_year.setOnValueChangedListener(this);
        picker_start_mounth.setOnValueChangedListener(this);
        picker_start_year.setWrapSelectorWheel(false);
        picker_start_mounth.setWrapSelectorWheel(false);
        picker_start_day.setWrapSelectorWheel(false);
        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // utils must exist before iniTimer, which asks it for the day count of the current month.
        utils = new TimePickerUrl(mContext);
        iniTimer();
    }


    /**
     * 初始化时间控件
     */
    private void iniTimer() {
        GregorianCalendar ca = (GregorianCalendar) GregorianCalendar.getInstance();
        currentYear = ca.get(GregorianCalendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month picker's
        // range; a raw 2 becomes 3.
        currentMonth = ca.get(GregorianCalendar.MONTH) + 1;
        currentDay = ca.get(GregorianCalendar.DAY_OF_MONTH);
        int newDay = utils.getNewDay(currentYear, currentMonth);
        // Only the current and next year are offered; the year picker's values run from
        // currentYear to currentYear + 1, so value currentYear shows the first label.
        String[] startYearData = {String.valueOf(currentYear), String.valueOf(currentYear + 1)};
        String[] monthData = mContext.getResources().getStringArray(R.array.month_display);
        String[] dayData = new String[newDay];

        picker_start_year.setDisplayedValues(startYearData);
        picker_start_mounth.setDisplayedValues(monthData);

        // newDay selects the resource array for that month length; the day picker's range 0 to
        // newDay - 1 then indexes into it.
        switch (newDay) {
            case 28:
                dayData = mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                dayData = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                dayData = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            case 31:
                dayData = mContext.getResources().getStringArray(R.array.day_display);
                break;
        }
        picker_start_day.setDisplayedValues(dayData);

        setData(picker_start_year, currentYear, currentYear + 1, currentYear);
        setData(picker_start_mounth, 1, 12, currentMonth);
        // The day picker is zero-based: day 15 is value 14, and a 30-day month gives the range 0
        // to 29.
        setData(picker_start_day, 0, newDay -1 , currentDay - 1);
    }

    /**
     * 设置选择器的取值范围和当前值
     */
    private void setData(NumberPickerView name, int min, int max, int value) {
        // Bounds are applied before the value, so the value is set against the final range.
        name.setMinValue(min);
        name.setMaxValue(max);
        name.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complete:
                String start_y = picker_start_year.getContentByCurrValue();
                String start_m = picker_start_mounth.getContentByCurrValue();
                String start_d = picker_start_day.getContentByCurrValue();
                // Each part is the content the picker reports for its current value, joined with
                // hyphens.
                String selectTimer = start_y + "-" + start_m + "-" + start_d;

                // Appending the last second of the day makes the chosen date compare as its end,
                // so today is accepted at any hour and only earlier days are rejected.
                String time = selectTimer + " 23:59:59";
                long curretTime = System.currentTimeMillis();
                // The parse pattern must match the joined string; the pick is accepted while its
                // end-of-day millis are at or after now.
                if (curretTime <= DateUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss")) {
                    listener.onViewChangeData(start_y + "-" + start_m + "-" + start_d);
                    dismiss();
                } else {
                    ToastUtils.showShort("选择时间不能小于当前时间");
                }
                break;
            default:
                break;
        }
    }
    /**
     * tv_dialog_title is only assigned in onCreate, so this must be called after the dialog has
     * been shown.
     */
    public void setdialogTitle(String title){
        tv_dialog_title.setText(title);
    }

    /**
     * 点击事件的回调
     */
    public interface DialogListener {
        void onViewChangeData(String data);
    }

    /**
     * 注册点击事件的回调
     */
    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Runs for year and month changes; TimePickerUrl.changeDay gets the day picker plus the
        // current year and month values.
        utils.changeDay(picker_start_day, picker_start_year.getValue(), picker_start_mounth.getValue());
    }
}

/*
 * Bottom-anchored date picker that opens on today and accepts only a date no later than today.
 * iniTimer fills three pickers: years from 1970 to now, months 1 to 12, and days as zero-based
 * indices into a label array sized to the month. The hour and minute pickers are hidden. A change
 * to year or month lets utils.changeDay refit the day picker. On complete, the shown labels are
 * joined as "y-m-d", checked against the current time and passed to DialogListener.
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

/**
 * <p>
 * 时间选择器Dialog
 */
public class BeforeDateDialog extends Dialog implements View.OnClickListener, NumberPickerView.OnValueChangeListener {

    private NumberPickerView picker_start_day;
    private NumberPickerView picker_start_mounth;
    private NumberPickerView picker_start_year;
    private TextView tv_cancel, tv_complete;

    private Context mContext;
    private DialogListener listener;
    private TimePickerUrl utils;
    private TextView tv_dialog_title;
    /**
     * The current month (1 to 12) and day of month, both set by iniTimer.
     */
    private int m;
    private int d;

    public BeforeDateDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Dialog控件宽度
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.date_timer_dialog);
        // mContext must be an Activity for this cast to work. The dialog spans the full screen
        // width and half the screen height.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 定义宽度
        lp.height = display.getHeight() / 2;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        picker_start_year = findViewById(R.id.picker_start_year);
        picker_start_mounth = findViewById(R.id.picker_start_mounth);
        picker_start_day = findViewById(R.id.picker_start_day);
        NumberPickerView picker_start_hour = findViewById(R.id.picker_start_hour);
        picker_start_hour.setVisibility(View.GONE);
        NumberPickerView picker_start_min = findViewById(R.id.picker_start_min);
        picker_start_min.setVisibility(View.GONE);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);

        // Only year and month report changes, because they alone decide how many days the day
        // picker needs.
        picker_start_year.setOnValueChangedListener(this);
        picker_start_mounth.setOnValueChangedListener(this);
        // Wrapping is off, so scrolling stops at the first and last entries instead of jumping
        // from 1970 to the current year.
        picker_start_year.setWrapSelectorWheel(false);
        picker_start_mounth.setWrapSelectorWheel(false);
        picker_start_day.setWrapSelectorWheel(false);
        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        utils = new TimePickerUrl(mContext);
        iniTimer();

    }

    private void iniTimer() {
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH) + 1;
        d = calendar.get(Calendar.DATE);

        int dateOfMonth = utils.getNewDay(y, m);
        // 年数据数组
        String[] yearStr = new String[y - 1970 + 1];
        String[] monthStr = mContext.getResources().getStringArray(R.array.month_display);
        String[] dayStr = new String[dateOfMonth];
        // Years are filled newest first, with index i holding y - i. The array is then reversed in
        // place, which works because Arrays.asList is backed by it. Afterwards entry 0 is 1970 and
        // entry y - 1970 is the current year, matching picker values 1970..y.
        for (int i = 0; i < yearStr.length; i++) {
            yearStr[i] = (y - i) + "";
        }
        Collections.reverse(Arrays.asList(yearStr));
        picker_start_year.setDisplayedValues(yearStr);
        picker_start_mounth.setDisplayedValues(monthStr);
        // Chooses the day label array whose length matches the month's day count.
        switch (dateOfMonth) {
            case 31:
                dayStr = mContext.getResources().getStringArray(R.array.day_display);
                break;
            case 30:
                dayStr = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            case 29:
                dayStr = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 28:
                dayStr = mContext.getResources().getStringArray(R.array.day_display28);
                break;
        }

        picker_start_day.setDisplayedValues(dayStr);
        // Year picker values are the years themselves, so value 1970 + k shows displayed entry k,
        // the year 1970 + k.
        setData(picker_start_year, 1970, y, y);
        setData(picker_start_mounth, 1, 12, m);
        // Day values are zero-based indices into dayStr. In a 30-day month the range is 0..29, and
        // the 15th is value 14.
        setData(picker_start_day, 0, dateOfMonth - 1, d - 1);

    }

    /**
     * Sets the range before the value, so the starting value lies inside the new bounds.
     */
    private void setData(NumberPickerView picker, int minValue, int maxValue, int value) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complete:// 完成
                //获取选取内容
                String start_y = picker_start_year.getContentByCurrValue();
                String start_m = picker_start_mounth.getContentByCurrValue();
                String start_d = picker_start_day.getContentByCurrValue();
                //获取选取的时间字符串
                String selectTimer = start_y + "-" + start_m + "-" + start_d;
                //当天零点的时间字符串
                String time = selectTimer + " 00:00:00";
                //获取当前时间毫秒
                long curretTime = System.currentTimeMillis();

                // The chosen day is accepted when its midnight is at or before now, so today
                // passes and any later day only shows the toast. Parsing relies on the labels
                // fitting the yyyy-MM-dd pattern.
                if (curretTime >= DateUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss")) {
                    // setDialogListener must have been called before confirming. The listener
                    // receives the date without the time part.
                    listener.onViewChangeData(start_y + "-" + start_m + "-" + start_d);
                    dismiss();
                } else {
                    ToastUtils.showShort("选择时间不能大于当前时间");
                }
                break;

            default:
                break;
        }
    }

    /**
     * tv_dialog_title is found in onCreate, so call this only after show().
     */
    public void setdialogTitle(String title) {
        tv_dialog_title.setText(title);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onViewChangeData(String time);
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // The year picker's value is the year and the month picker's value is 1 to 12, so
        // changeDay gets real calendar numbers to size the day picker.
        utils.changeDay(picker_start_day, picker_start_year.getValue(), picker_start_mounth.getValue());
    }
}

/*
 * Shows a bottom-anchored, half-screen dialog for picking a year, month and day from 1970 up to
 * the current year, with cancel, complete and an optional reset button. onCreate sizes the window,
 * wires the views, seeds the pickers through iniTimer and only then attaches the year and month
 * change listeners. A year or month change passes the day picker and the new values to
 * TimePickerUrl.changeDay. Complete sends the joined year-month-day string to the listener; reset
 * sends the fixed text 全部 instead and returns the pickers to today before closing.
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
import com.GaldeRio.kekemeish.utils.TimePickerUrl;

import java.util.GregorianCalendar;

/**
 * Acts as its own click and value-change listener, so all three buttons and both watched pickers
 * report through onClick and onValueChange.
 */
public class DateDialog_1 extends Dialog implements View.OnClickListener ,NumberPickerView.OnValueChangeListener{
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private NumberPickerView picker_start_year, picker_start_mounth,picker_start_day;
    private TimePickerUrl utils;
    private TextView tv_canncel,tv_title, tv_complete ,tv_reset;
    /**
     * Typed as DateDialog.DialogListener, so callers register the interface declared in
     * DateDialog; it is called without a null check on complete and reset.
     */
    private DateDialog.DialogListener listener;
    /**
     * Must be an Activity, because onCreate casts it to reach the window manager.
     */
    private Context mContext;

    public DateDialog_1(Context context) {
        super(context,  R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        setContentView(R.layout.dialog_date_1);

        /**
         * 设置弹出框的大小
         * 通过获取屏幕的宽和高来设置Dialog的宽和高，
         * 宽为屏幕的宽，高为屏幕高的一半
         */
        WindowManager windowManager = ((Activity)mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        // Full display width and half its height, e.g. 1080x1920 gives 1080x960.
        lp.height = display.getHeight()/2; //设置高度
        window.setAttributes(lp);
        // 设置点击外围不消失
        setCanceledOnTouchOutside(false);
        picker_start_year = findViewById(R.id.picker_start_year);
        picker_start_mounth = findViewById(R.id.picker_start_mounth);
        picker_start_day = findViewById(R.id.picker_start_day);

        tv_canncel = findViewById(R.id.tv_canncel);
        tv_complete = findViewById(R.id.tv_complete);
        tv_reset = findViewById(R.id.tv_reset);


        tv_title = findViewById(R.id.tv_title);;

        //不循环滚动
        picker_start_year.setWrapSelectorWheel(false);
        picker_start_mounth.setWrapSelectorWheel(false);
        picker_start_day.setWrapSelectorWheel(false);
        // setFriction(5) is applied only to the year picker, whose list is the longest.
        picker_start_year.setFriction(5);
        tv_canncel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_reset.setOnClickListener(this);

        utils = new TimePickerUrl(mContext);
        iniTimer();
        // Listeners are attached after iniTimer, so the year and month pickers already hold their
        // ranges and values when any callback reaches changeDay.
        picker_start_year.setOnValueChangedListener(this);
        picker_start_mounth.setOnValueChangedListener(this);
    }


    /**
     * 初始化时间控件
     */
    private void iniTimer() {
        GregorianCalendar ca = (GregorianCalendar) GregorianCalendar.getInstance();
        currentYear = ca.get(GregorianCalendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 yields the 1 to 12 range the month picker uses.
        currentMonth = ca.get(GregorianCalendar.MONTH) + 1;
        currentDay = ca.get(GregorianCalendar.DAY_OF_MONTH);
        int newDay = utils.getNewDay(currentYear, currentMonth);
        // One entry per year from 1970 through currentYear inclusive, so a currentYear of 1972
        // gives 3 entries, 1970 to 1972.
        String[] startYearData = new String[currentYear - 1970 + 1];
        String[] monthData = mContext.getResources().getStringArray(R.array.month_display);
        String[] dayData = new String[newDay];
        for (int i = 0; i < startYearData.length; i++) {
            int yyyy = 1970 + i;
            startYearData[i] = String.valueOf(yyyy);
        }

        picker_start_year.setDisplayedValues(startYearData);
        picker_start_mounth.setDisplayedValues(monthData);

        // newDay picks the label array for the month's length; the day picker then spans 0 to
        // newDay - 1.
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

        // Year values are the years themselves, so value minus 1970 is the index into
        // startYearData, and the current year is selected.
        setData(picker_start_year, 1970, currentYear, currentYear);
        setData(picker_start_mounth, 1, 12, currentMonth);
        // Zero-based day: the 1st is value 0, so today is currentDay - 1.
        setData(picker_start_day, 0, newDay -1 , currentDay - 1);
    }

    /**
     * 设置选择器的取值范围和当前值
     */
    private void setData(NumberPickerView name, int min, int max, int value) {
        name.setMinValue(min);
        name.setMaxValue(max);
        name.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                String start_y = picker_start_year.getContentByCurrValue();
                String start_m = picker_start_mounth.getContentByCurrValue();
                String start_d = picker_start_day.getContentByCurrValue();
                // The listener receives one year-month-day string built from each picker's current
                // content.
                listener.onViewChangeData(start_y + "-" + start_m + "-" + start_d);
                dismiss();
                break;
            case R.id.tv_canncel:
                dismiss();
                break;
            case R.id.tv_reset:
                // Reset reports 全部 rather than a date, then puts the pickers back to the date read
                // in iniTimer; the day goes back as currentDay - 1 because that picker is
                // zero-based.
                listener.onViewChangeData("全部");
                picker_start_year.setValue(currentYear);
                picker_start_mounth.setValue(currentMonth);
                picker_start_day.setValue(currentDay-1);
                dismiss();
                break;
            default:
                break;
        }
    }
    public void setdialogTitle(String title){
        // tv_title is assigned in onCreate, so this only works once the dialog has been shown.
        tv_title.setText(title);
    }
    /**
     * Shows or removes the reset button; GONE also frees its space in the layout. Needs onCreate
     * to have run.
     */
    public void settitleRightStatus(boolean isshow){
        if(isshow){
            tv_reset.setVisibility(View.VISIBLE);
        }else {
            tv_reset.setVisibility(View.GONE);
        }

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
    public void setDialogListener(DateDialog.DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Called for year and month changes; changeDay gets the day picker and the current year
        // and month values.
        utils.changeDay(picker_start_day, picker_start_year.getValue(), picker_start_mounth.getValue());
    }
}

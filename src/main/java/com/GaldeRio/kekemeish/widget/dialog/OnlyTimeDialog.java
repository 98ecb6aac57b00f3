/*
 * Slides up a bottom dialog with hour and minute NumberPickerViews and returns the chosen time as
 * "hour:minute" text through DialogTimeListener. onCreate sizes the window, finds the views and
 * calls iniTimer. iniTimer fills the hour labels from a string array, builds two-digit minute
 * labels, and sets both pickers to the current time from the calendar. showDialog shows the dialog
 * and then moves both pickers to the hour and minute parsed from DateUtils.getCurrentTime. The
 * complete button joins the two selected labels with a colon and dismisses.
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

import java.util.Calendar;
import java.util.GregorianCalendar;

public class OnlyTimeDialog extends Dialog implements View.OnClickListener,NumberPickerView.OnValueChangeListener{
    private NumberPickerView picker_start_hour;
    private NumberPickerView picker_start_min;
    private Context mContext;
    private TextView tv_cancel;
    private TextView tv_complete;
    private DialogTimeListener listener;
    /**
     * Current month, 1-based, set in iniTimer.
     */
    private int m;
    /**
     * Current day of month, set in iniTimer.
     */
    private int d;
    private TimePickerUrl utils;
    /**
     * Holds the value from setStartTimer, or the last time built by the complete button.
     */
    private String startTime;

    public OnlyTimeDialog(Context context) {
        super(context,R.style.dialog);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_only_time);
        // mContext must be an Activity for this cast to succeed.
        WindowManager windowManager = ((Activity)mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        picker_start_hour = findViewById(R.id.picker_start_hour);
        picker_start_min = findViewById(R.id.picker_start_min);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);

        picker_start_hour.setWrapSelectorWheel(false);
        picker_start_min.setWrapSelectorWheel(false);

        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        utils  = new TimePickerUrl(mContext);
        iniTimer();
    }

    private void iniTimer(){
        GregorianCalendar cal = (GregorianCalendar)GregorianCalendar.getInstance();

        int y = cal.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0, so adding 1 gives January as 1, as getNewDay receives it.
        m = cal.get(Calendar.MONTH)+1;

        d = cal.get(Calendar.DAY_OF_MONTH);

        int h = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        int dateOfMonth = utils.getNewDay(y,m);
        String[] ss=new String[dateOfMonth];
        // setData below gives the hour picker the range 0 to 23, one value per label in this
        // array.
        String[] hourStr = mContext.getResources().getStringArray(R.array.hour_display);
        String[] minStr = new String[60];
        // Picks the day-label array that matches the month length. Any other count leaves ss as an
        // array of nulls.
        switch (dateOfMonth){
            case 28:
                ss = mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                ss = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                ss = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            case 31:
                ss = mContext.getResources().getStringArray(R.array.day_display);
                break;
        }
        // Labels are set before setData changes min, max and value, so each value maps to a label.
        picker_start_hour.setDisplayedValues(hourStr);
        // Pads single digits with a leading zero: 5 becomes "05" and 42 stays "42".
        for (int i=0;i<minStr.length;i++){
            if (i<10) {
                minStr[i] = "0"+String.valueOf(i);
            }else {
                minStr[i] = String.valueOf(i);
            }
        }
        picker_start_min.setDisplayedValues(minStr);
        setData(picker_start_hour,0,23,h);
        setData(picker_start_min,0,59,min);
    }

    /**初始化值*/
    public void initValue(int hour,int min){
        // Needs onCreate to have run; hour should fall within 0–23 and min within 0–59 to match
        // the ranges from setData.
        picker_start_hour.setValue(hour);
        picker_start_min.setValue(min);
    }

    private void setData(NumberPickerView picker,int minValue,int maxValue,int value){
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complete:
                String start_h = picker_start_hour.getContentByCurrValue();
                String start_min =picker_start_min.getContentByCurrValue();

                // With "09" and "05" selected this builds "09:05". A listener must be set before
                // the user taps complete.
                startTime = start_h+":"+start_min;
                listener.onViewChangeTime(startTime);
                dismiss();
                break;
        }
    }
    /**   选择时间后的回调
     * */
    public interface DialogTimeListener {
        void onViewChangeTime(String time);
    }
    /**
     * 设置 监听回调
     * @param listener 监听对象
     */
    public void setDialogListener(DialogTimeListener listener){
        this.listener = listener;
    }


    /**
     * 设置开始时间
     * @param startTime 开始时间
     */
    public void setStartTimer(String startTime) {
        this.startTime = startTime;
    }

    public void showDialog(){
        // show() comes first so onCreate has created the pickers that the following lines set.
        show();
        String currenttime = DateUtils.getCurrentTime();
        // Expects a date part, a space, then colon-separated time. For example, "x 14:07:33"
        // yields hour "14" and min "07", and Integer.valueOf turns "07" into 7.
        String hour = currenttime.split(" ")[1].split(":")[0];
        String min = currenttime.split(" ")[1].split(":")[1];
        picker_start_hour.setValue(Integer.valueOf(hour));
        picker_start_min.setValue(Integer.valueOf(min));
    }
}

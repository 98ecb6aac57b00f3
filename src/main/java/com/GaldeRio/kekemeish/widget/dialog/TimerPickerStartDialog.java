/*
 * Bottom dialog with two year-month-day wheel sets for choosing a start date and an end date.
 * onCreate sizes the window and finds the six wheels. It makes each year and month change refresh
 * the matching day wheel through TimePickerUrl, then creates that helper and fills every wheel via
 * initTime, with today as the default for both dates. Complete builds yyyy-MM-dd strings from the
 * shown wheel texts and rejects a start later than the end with a toast. Otherwise it passes both
 * strings to DialogListener and dismisses.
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

public class TimerPickerStartDialog extends Dialog implements View.OnClickListener {

    private TextView tv_cancel, tv_complete;
    private NumberPickerView picker_start_year, picker_start_mounth, picker_start_day, picker_end_year, picker_end_mounth, picker_end_day;
    /**
     * Holds the id of the last clicked view; it only drives the switch in onClick.
     */
    private int id;
    private DialogListener listener;
    private Context mContext;
    /**
     * Created near the end of onCreate; initTime uses it for the month length and the wheel
     * listeners use it for day refreshes.
     */
    private TimePickerUrl utils;

    public TimerPickerStartDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        try {
            window.setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.AnimBottom);
            setContentView(R.layout.layout_timer_start_and_end);
            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay();  //获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Full width and half the display height; the cast needs an Activity context.
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = d.getHeight() / 2;
            window.setAttributes(p);
        } catch (NullPointerException e) {
        }
        // Touches outside do not close the dialog, so only cancel or a valid complete dismisses
        // it.
        setCanceledOnTouchOutside(false);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);
        picker_start_year = findViewById(R.id.picker_start_year);
        picker_start_mounth = findViewById(R.id.picker_start_mounth);
        picker_start_day = findViewById(R.id.picker_start_day);
        picker_end_year = findViewById(R.id.picker_end_year);
        picker_end_mounth = findViewById(R.id.picker_end_mounth);
        picker_end_day = findViewById(R.id.picker_end_day);

        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        picker_end_mounth.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A change of either the end year or the end month passes the end day wheel with
                // both current values to changeDay; the start wheels are wired the same way below.
                utils.changeDay(picker_end_day, picker_end_year.getValue(), picker_end_mounth.getValue());
            }
        });
        picker_end_year.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                utils.changeDay(picker_end_day, picker_end_year.getValue(), picker_end_mounth.getValue());
            }
        });
        picker_start_mounth.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                utils.changeDay(picker_start_day, picker_start_year.getValue(), picker_start_mounth.getValue());
            }
        });
        picker_start_year.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                utils.changeDay(picker_start_day, picker_start_year.getValue(), picker_start_mounth.getValue());
            }
        });
        picker_start_year.setWrapSelectorWheel(false);
        picker_start_mounth.setWrapSelectorWheel(false);
        picker_start_day.setWrapSelectorWheel(false);
        picker_end_year.setWrapSelectorWheel(false);
        picker_end_mounth.setWrapSelectorWheel(false);
        picker_end_day.setWrapSelectorWheel(false);
        // Has to exist before initTime, which calls getNewDay on it.
        utils = new TimePickerUrl(mContext);
        initTime();
    }

    /**
     * 设置开始和结束日期
     */
    private void initTime() {
        GregorianCalendar gc = (GregorianCalendar) GregorianCalendar.getInstance();
        int y = gc.get(GregorianCalendar.YEAR);//当前年份
        int m = gc.get(GregorianCalendar.MONTH) + 1;//当前月
        int d = gc.get(GregorianCalendar.DAY_OF_MONTH);//当前日
        int mDayNum = utils.getNewDay(y, m);// 获取一个月的天数
        // One entry per year from 2016 to the current year inclusive: in 2024 the array holds 9
        // strings, "2016" to "2024".
        String[] yearsStr = new String[y - 2016 + 1];
        // 开始日期
        String[] monthsStr;
        String[] daysStr = new String[mDayNum];
        for (int i = 0; i < yearsStr.length; i++) {
            yearsStr[i] = String.valueOf(i + 2016);
        }
        picker_start_year.setDisplayedValues(yearsStr);
        picker_end_year.setDisplayedValues(yearsStr);

        monthsStr = mContext.getResources().getStringArray(R.array.month_display);
        picker_start_mounth.setDisplayedValues(monthsStr);
        picker_end_mounth.setDisplayedValues(monthsStr);

        // Picks the resource day list that matches the current month's length; any other count
        // keeps the array of mDayNum nulls made above.
        switch (mDayNum) {
            case 28:
                daysStr = mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                daysStr = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                daysStr = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            case 31:
                daysStr = mContext.getResources().getStringArray(R.array.day_display);
                break;
            default:
                break;
        }
        picker_start_day.setDisplayedValues(daysStr);
        picker_end_day.setDisplayedValues(daysStr);
        // Year values equal the year itself, so the shown entry is at index value minus 2016;
        // month values run from 1 to 12.
        setData(picker_start_year, 2016, y, y);
        setData(picker_start_mounth, 1, 12, m);
        // Day values are 0-based indexes into the day list, so day 15 of the month becomes value
        // 14.
        setData(picker_start_day, 0, mDayNum - 1, d - 1);

        //结束日期
        setData(picker_end_year, 2016, y, y);
        setData(picker_end_mounth, 1, 12, m);
        setData(picker_end_day, 0, mDayNum - 1, d - 1);

    }

    // 设置滚轮范围和默认值
    private void setData(NumberPickerView pickerView, int start, int end, int defaultValue) {
        // Range first, then value, so the default is chosen within the bounds just set.
        pickerView.setMinValue(start);
        pickerView.setMaxValue(end);
        pickerView.setValue(defaultValue);
    }

    @Override
    public void onClick(View v) {
        id = v.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complete:
                String start_y = picker_start_year.getContentByCurrValue();
                String start_m = picker_start_mounth.getContentByCurrValue();
                String start_d = picker_start_day.getContentByCurrValue();
                String end_y = picker_end_year.getContentByCurrValue();
                String end_m = picker_end_mounth.getContentByCurrValue();
                String end_d = picker_end_day.getContentByCurrValue();
                // Both dates use the same pattern and are compared as numbers; only a start
                // strictly later than the end is rejected, and the dialog then stays open.
                long sTime = DateUtils.stringToLong(start_y + "-" + start_m + "-" + start_d, "yyyy-MM-dd");
                long eTime = DateUtils.stringToLong(end_y + "-" + end_m + "-" + end_d, "yyyy-MM-dd");
                if (sTime > eTime) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                } else {
                    // The listener has to be set before complete is pressed; it receives the same
                    // strings that were parsed above.
                    listener.onViewChangeData(start_y + "-" + start_m + "-" + start_d, end_y + "-" + end_m + "-" + end_d);
                    dismiss();
                }
                break;
        }
    }

    public interface DialogListener {
        void onViewChangeData(String startDate, String endDate);
    }


    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

}

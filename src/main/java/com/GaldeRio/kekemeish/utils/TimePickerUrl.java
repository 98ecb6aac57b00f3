package com.GaldeRio.kekemeish.utils;

import android.content.Context;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;

import java.util.Calendar;

/**
 * Keeps the day wheel of the date dialogs in step with the chosen year and month.
 */
public class TimePickerUrl {

    private final Context mContext;

    public TimePickerUrl(Context context) {
        this.mContext = context;
    }

    /** Number of days of the month (1-12) in the year, e.g. 29 for February 2024. */
    public int getNewDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the zero-based day wheel the days of the month; a chosen day past the new month's
     * end moves to its last day.
     */
    public void changeDay(NumberPickerView dayPicker, int year, int month) {
        int days = getNewDay(year, month);
        String[] dayData;
        switch (days) {
            case 28:
                dayData = mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                dayData = mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                dayData = mContext.getResources().getStringArray(R.array.day_display30);
                break;
            default:
                dayData = mContext.getResources().getStringArray(R.array.day_display);
                break;
        }
        int value = dayPicker.getValue();
        dayPicker.refreshByNewDisplayedValues(dayData);
        dayPicker.setValue(Math.min(value, dayData.length - 1));
    }
}

package com.GaldeRio.kekemeish.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers.
 */
public class CalendarUtil {

    /** Year, month (1-12) and day of month of the date. */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }
}

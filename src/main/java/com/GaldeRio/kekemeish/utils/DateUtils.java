package com.GaldeRio.kekemeish.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Backend timestamps are epoch seconds; stringToLong and getCurrentMillis
 * work in milliseconds.
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Formats a backend timestamp in epoch seconds with the given pattern. */
    public static String longToString(long seconds, String pattern) {
        return format(pattern, new Date(seconds * 1000));
    }

    /**
     * Milliseconds of a date text in the given pattern, e.g. ("2020-01-01 00:00",
     * "yyyy-MM-dd HH:mm"); 0 when the text does not match.
     */
    public static long stringToLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A backend timestamp in epoch seconds (as text) as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String seconds) {
        return longToString(Long.parseLong(seconds.trim()), FULL);
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(FULL, new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTimes() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * True when the first "yyyy-MM-dd HH:mm:ss" time lies before the second.
     */
    public static boolean compareTwoTime(String first, String second) {
        return stringToLong(first, FULL) < stringToLong(second, FULL);
    }

    /** Seconds left until midnight, when the day's flash sale ends. */
    public static long getCountdownSecond() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
    }

    /**
     * Seconds split into two-digit hours, minutes and seconds, e.g. 3725 gives
     * {"01", "02", "05"}.
     */
    public static String[] formatTimeBySecond(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return new String[]{
                String.format(Locale.CHINA, "%02d", seconds / 3600),
                String.format(Locale.CHINA, "%02d", seconds % 3600 / 60),
                String.format(Locale.CHINA, "%02d", seconds % 60)};
    }

    /** Same as formatTimeBySecond: {hours, minutes, seconds}, two digits each. */
    public static String[] formatLongToTimeArray(long seconds) {
        return formatTimeBySecond(seconds);
    }

    /** Seconds as "HH:mm:ss", e.g. 90 gives "00:01:30". */
    public static String formatLongToTimeStr(long seconds) {
        String[] parts = formatTimeBySecond(seconds);
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    /**
     * A duration in seconds in words, e.g. 3725 gives "1小时2分5秒" and 65 gives "1分5秒".
     */
    public static String secondToTime(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (minutes > 0) sb.append(minutes).append("分");
        sb.append(secs).append("秒");
        return sb.toString();
    }

    /**
     * A backend timestamp in epoch seconds (as text) relative to now: "刚刚" (just now),
     * "5分钟前", "3小时前", "2天前", and the date once it is 30 days old or more.
     */
    public static String getStandardDate(String seconds) {
        long time = Long.parseLong(seconds.trim());
        long diff = System.currentTimeMillis() / 1000 - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return longToString(time, "yyyy-MM-dd");
    }

    /**
     * A backend timestamp in epoch seconds (as text) as "今天 HH:mm" (today), "昨天 HH:mm"
     * (yesterday) or "yyyy-MM-dd HH:mm".
     */
    public static String getTimeDifference(String seconds) {
        long time = Long.parseLong(seconds.trim());
        String day = longToString(time, "yyyy-MM-dd");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (day.equals(getCurrentTimes())) {
            return "今天 " + longToString(time, "HH:mm");
        } else if (day.equals(format("yyyy-MM-dd", yesterday.getTime()))) {
            return "昨天 " + longToString(time, "HH:mm");
        }
        return longToString(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A working-time range "HH:mm-HH:mm" for display; the whole day "00:00-24:00" (or
     * "00:00-23:59") reads "全天24小时" (all day), the label SetCalendarActivity_1 tells apart.
     */
    public static String changeTimerStatus(String range) {
        if ("00:00-24:00".equals(range) || "00:00-23:59".equals(range)) {
            return "全天24小时";
        }
        return range;
    }

    /** True when the text is a phone number (11 digits starting with 1). */
    public static boolean decide_number(String text) {
        return text != null && text.matches("^1\\d{10}$");
    }

    /** A phone number with its middle four digits replaced by stars. */
    public static String phone_change_star(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

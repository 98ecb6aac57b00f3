/*
 * A plain holder for one schedule row. LoadScheduleTask fills it from the columns of the same
 * names, and ScheduleAdapter reads it to draw a row.
 */
package com.GaldeRio.kekemeish.widget.calendar.bean;

/**
 * One schedule entry, as read from the Schedule table (see JeekSQLiteHelper).
 */
public class Schedule {

    /**
     * A full colour int, passed straight to setBackgroundColor for the row's bar.
     */
    private int color;
    private String title;
    private String location;
    /**
     * Milliseconds passed to Date for display. A value of 0 or below shows no time.
     */
    private long time;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

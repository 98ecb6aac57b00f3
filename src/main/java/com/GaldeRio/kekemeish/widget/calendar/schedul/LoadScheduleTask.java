/*
 * Queries the Schedule table on a background thread for rows matching one year, month and day,
 * sorted by time. It maps each row to a Schedule and delivers the list through onPostExecute to
 * the listener on the main thread. The database and cursor are opened and closed within a single
 * run, so each day needs a new task.
 */
package com.GaldeRio.kekemeish.widget.calendar.schedul;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.GaldeRio.kekemeish.widget.calendar.bean.Schedule;
import com.GaldeRio.kekemeish.widget.calendar.dao.JeekSQLiteHelper;
import com.GaldeRio.kekemeish.widget.calendar.listener.OnTaskFinishedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the schedules of one day from the calendar database in the background, ordered by time,
 * and hands them to the listener on the main thread. month is 0-based, as the calendar gives it.
 */
public class LoadScheduleTask extends AsyncTask<Void, Void, List<Schedule>> {

    private final Context mContext;
    private final OnTaskFinishedListener<List<Schedule>> mOnTaskFinishedListener;
    private final int mYear;
    private final int mMonth;
    private final int mDay;

    public LoadScheduleTask(Context context, OnTaskFinishedListener<List<Schedule>> onTaskFinishedListener,
                            int year, int month, int day) {
        // The application context is kept, so a running task does not hold on to the screen that
        // started it.
        mContext = context.getApplicationContext();
        mOnTaskFinishedListener = onTaskFinishedListener;
        mYear = year;
        // Compared as given, so it matches only rows stored with the same 0-based month.
        mMonth = month;
        mDay = day;
    }

    @Override
    protected List<Schedule> doInBackground(Void... params) {
        List<Schedule> schedules = new ArrayList<>();
        JeekSQLiteHelper helper = new JeekSQLiteHelper(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null column list reads all columns. The arguments are bound as strings, and the "time"
        // order sorts results ascending, earliest first.
        Cursor cursor = db.query("Schedule", null, "year = ? and month = ? and day = ?",
                new String[]{String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay)},
                null, null, "time");
        try {
            // No match gives an empty list, never null.
            while (cursor.moveToNext()) {
                Schedule schedule = new Schedule();
                schedule.setColor(cursor.getInt(cursor.getColumnIndex("color")));
                schedule.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                schedule.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                schedule.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                schedules.add(schedule);
            }
        } finally {
            cursor.close();
            db.close();
        }
        return schedules;
    }

    @Override
    protected void onPostExecute(List<Schedule> schedules) {
        // The result is handed on only when a listener was given. Otherwise it is dropped.
        if (mOnTaskFinishedListener != null) {
            mOnTaskFinishedListener.onTaskFinished(schedules);
        }
    }
}

/*
 * Callbacks for a date click, a page change and a page scroll with its status, each carrying year,
 * month and day.
 */
package com.GaldeRio.kekemeish.widget.calendar.listener;

/**
 * 日期月份点击监听器
 *
 */
public interface OnCalendarClickListener {

    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);

    void onScrollPage(int year, int month, int day, int scrollStatus);
}

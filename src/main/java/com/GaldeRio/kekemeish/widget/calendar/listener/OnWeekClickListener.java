/*
 * One callback carrying the year, month and day of a clicked date.
 */
package com.GaldeRio.kekemeish.widget.calendar.listener;

/**
 * 星期点击监听器
 *
 */
public interface OnWeekClickListener {
    void onClickDate(int year, int month, int day);
}

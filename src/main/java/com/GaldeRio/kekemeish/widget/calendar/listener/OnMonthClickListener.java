/*
 * Callbacks for a date click in the current, previous or next month.
 */
package com.GaldeRio.kekemeish.widget.calendar.listener;

public interface OnMonthClickListener {

    void onClickThisMonth(int year, int month, int day);

    void onClickLastMonth(int year, int month, int day);

    void onClickNextMonth(int year, int month, int day);
}

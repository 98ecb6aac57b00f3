/*
 * Callback receiving a year, month, day and page offset when a calendar view changes.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface ItemCalendarListener {
    void onViewChange(int year,int month, int day, int pageOffset);
}

package com.GaldeRio.kekemeish.interfaces;

public interface ItemCalendarListener {
    void onViewChange(int day,int month, int year, int yearSetting);
}

package com.GaldeRio.kekemeish.widget.calendar.schedul;

/**
 * 日程提醒状态
 *
 */
public enum ScheduleState {

    /**
     * 开启
     */
    OPEN,

    /**
     * 关闭
     */
    CLOSE;

}

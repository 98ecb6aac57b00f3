package com.GaldeRio.kekemeish.widget.calendar.listener;

/**
 * 任务完成回调接口
 *
 * @param <T> 结果类型
 */
public interface OnTaskFinishedListener<T> {

    /**
     * Receives the finished task's result, typed by the implementer's T.
     */
    void onTaskFinished(T t);
}

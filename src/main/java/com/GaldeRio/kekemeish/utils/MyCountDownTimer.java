package com.GaldeRio.kekemeish.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer the screens subclass in place with their own onTick/onFinish.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    total time in milliseconds
     * @param countDownInterval milliseconds between ticks
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

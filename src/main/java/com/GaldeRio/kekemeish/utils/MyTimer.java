/*
 * Runs a countdown on a resend-code button. While counting it disables the button, greys it and
 * shows the seconds left. When the countdown finishes it re-enables the button with the theme
 * colour and the reset text. The caller must call start().
 */
package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;

public class MyTimer extends CountDownTimer {
    private Context mContext;
    private Button mAutoCode;

    public MyTimer(Context mContext, long millisInFuture, long countDownInterval, Button mAutoCode) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.mAutoCode = mAutoCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mAutoCode.setEnabled(false);
        mAutoCode.setTextColor(mContext.getResources().getColor(R.color.gray_color_cccccc));
        // Integer division truncates, so 59999 ms left shows "59s".
        mAutoCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mAutoCode.setEnabled(true);
        mAutoCode.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
        mAutoCode.setText(mContext.getResources().getString(R.string.reset_txt_sms));
    }
}

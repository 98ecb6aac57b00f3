/*
 * Shows toast messages. The showShort and showLong overloads go through CustomToast with the
 * application context, and show builds a plain platform Toast with a duration the caller chooses.
 * The two center variants build a styled TextView as a custom toast view with the caller's
 * context. The static isShow flag gates each non-center method, so setting it to false silences
 * them across the app.
 */
package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;

public class ToastUtils {
    /**
     * A shared mutable switch read on each call; showCenter and showCenterDrawable do not check
     * it.
     */
    public static boolean isShow = true;

    public static void showShort(String message) {
        // Null or empty text is replaced by "" before it reaches CustomToast.
        if (TextUtils.isEmpty(message)) message = "";
        if (isShow) CustomToast.INSTANCE.showToast(BaseApp.mContext, message);
    }

    public static void showShort(int message) {
        if (isShow) CustomToast.INSTANCE.showToast(BaseApp.mContext, message);
    }

    public static void showLong(String message) {
        if (TextUtils.isEmpty(message)) message = "";
        if (isShow) CustomToast.INSTANCE.showLong(BaseApp.mContext, message);
    }

    public static void showLong(int message) {
        if (isShow) CustomToast.INSTANCE.showLong(BaseApp.mContext, message);
    }

    public static void show(CharSequence message, int duration) {
        if (TextUtils.isEmpty(message)) message = "";
        if (isShow) Toast.makeText(BaseApp.mContext, message, duration).show();
    }

    /**
     * With Toast.makeText, an int message is taken as a string resource id, not as a number to
     * print.
     */
    public static void show(int message, int duration) {
        if (isShow) Toast.makeText(BaseApp.mContext, message, duration).show();
    }

    /**
     * Shows the message centred on screen, always for the long duration and whatever isShow is set
     * to.
     */
    public static void showCenter(Context context, String msg) {
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setBackground(context.getResources().getDrawable(R.drawable.radius_20dp_bg_transparent_80));
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER);
        tv.setText(msg);
        tv.setPadding(50, 40, 50, 40);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showCenterDrawable(Context context, String msg) {
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_cab_done_mtrl_alpha);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the top slot, above the text.
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_bg_transparent_80));
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER);
        tv.setText(msg);
        tv.setPadding(50, 40, 50, 40);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}

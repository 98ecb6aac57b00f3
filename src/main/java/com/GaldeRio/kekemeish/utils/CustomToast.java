package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one on screen instead of queueing
 * behind it.
 */
public enum CustomToast {
    INSTANCE;

    private Toast mToast;

    private void show(Context context, CharSequence message, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), message, duration);
        mToast.show();
    }

    public void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource with the given id. */
    public void showToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /** Shows the string resource with the given id. */
    public void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }
}

/*
 * Gates Android logging behind LOG_ON_DEFAULT, which is off by default. When it is on, every
 * level, including d, i, v, w and a, writes through Log.e, using TAG unless a tag is given. Both
 * fields are public and mutable, so callers can change the tag or switch logging on.
 */
package com.GaldeRio.kekemeish.utils;

import android.util.Log;

public class PrintLog {
    public static String TAG = "<=====KKM_TAG=====>";
    /**
     * Nothing is logged while this is false, whatever method is called.
     */
    public static boolean LOG_ON_DEFAULT = false;

    public static void e(String msg) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_ON_DEFAULT) Log.e(tag, msg);
    }

    public static void e(String msg, Throwable e) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg, e);
    }

    public static void d(String msg) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_ON_DEFAULT) Log.e(tag, msg);
    }

    public static void i(String msg) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg);
    }

    public static void w(String msg) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg);
    }

    public static void a(String msg) {
        if (LOG_ON_DEFAULT) Log.e(TAG, msg);
    }
}

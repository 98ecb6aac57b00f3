// Plain stand-in for the Gensee live/VOD SDK (not served here): the SDK's log, written to logcat.
package com.gensee.utils;

import android.util.Log;

/**
 * The SDK's log, written to logcat.
 */
public class GenseeLog {
    private static final String TAG = "GenseeLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

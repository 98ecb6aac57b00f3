// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: its log, written to logcat.
package com.hyphenate.util;

import android.util.Log;

/**
 * The chat SDK's log, written to logcat.
 */
public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

// Replacement for NotchFit's core.OnNotchCallBack (com.wcl.notchfit).
package com.wcl.notchfit.core;

import com.wcl.notchfit.args.NotchProperty;

/** Receives the notch found by NotchFit.fit, on the main thread. */
public interface OnNotchCallBack {
    void onNotchReady(NotchProperty notchProperty);
}

// Replacement for NotchFit (com.wcl.notchfit), on Android's own DisplayCutout (API 28 and up);
// below API 28 no notch is reported.
package com.wcl.notchfit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

/** Lets a page use the area beside a notch, and tells it the notch's height. */
public class NotchFit {

    /**
     * With useNotch true the window may lay out into the short-edge cutout (for pages drawn under
     * the status bar); false keeps it out. Does nothing below API 28.
     */
    public static void applyNotch(Activity activity, boolean useNotch) {
        if (Build.VERSION.SDK_INT < 28) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = useNotch
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Reads the top cutout of the activity's window once its decor view is attached, and hands it
     * to the callback on the main thread.
     */
    public static void fit(Activity activity, final OnNotchCallBack callBack) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                callBack.onNotchReady(readNotch(decor));
            }
        });
    }

    private static NotchProperty readNotch(View decor) {
        if (Build.VERSION.SDK_INT < 28) return new NotchProperty(false, 0);
        return readCutout(decor.getRootWindowInsets());
    }

    @TargetApi(28)
    private static NotchProperty readCutout(WindowInsets insets) {
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        int top = cutout != null ? cutout.getSafeInsetTop() : 0;
        return new NotchProperty(top > 0, top);
    }
}

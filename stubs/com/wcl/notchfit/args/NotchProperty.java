// Replacement for NotchFit's args.NotchProperty (com.wcl.notchfit).
package com.wcl.notchfit.args;

/** Whether the screen has a notch (display cutout) at the top, and its height in pixels. */
public class NotchProperty {

    private final boolean notchEnable;
    private final int notchHeight;

    public NotchProperty(boolean notchEnable, int notchHeight) {
        this.notchEnable = notchEnable;
        this.notchHeight = notchHeight;
    }

    public boolean isNotchEnable() {
        return notchEnable;
    }

    public int getNotchHeight() {
        return notchHeight;
    }
}

package com.GaldeRio.kekemeish.widget.guide.library;

import android.app.Activity;

/**
 * Entry point of the newbie guide: NewbieGuide.with(activity).setLabel(..).addGuidePage(..).show().
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}

package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;

/**
 * The number on the app's launcher icon, for launchers that listen to the
 * BADGE_COUNT_UPDATE broadcast (Samsung, LG and others).
 */
public class BadgeUtil {

    /** Shows count on the launcher icon; 0 removes the number. */
    public static void setBadgeCount(Notification notification, Activity activity, int count) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        activity.sendBroadcast(intent);
    }

    /** Removes the number from the launcher icon. */
    public static void resetBadgeCount(Notification notification, Activity activity) {
        setBadgeCount(notification, activity, 0);
    }
}

package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the apps installed beside it.
 */
public class AppInfoProvider {

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /** True when QQ is installed. */
    public static boolean isQQAvilible(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /** True when Sina Weibo is installed. */
    public static boolean isSinaWeiboAvilible(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /** This app's version name, e.g. "2.3.1"; "" when it cannot be read. */
    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the file at filePath is a complete, readable APK. */
    public static boolean getUninatllApkInfo(Context context, String filePath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        return info != null;
    }
}

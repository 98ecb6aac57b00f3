package com.GaldeRio.kekemeish.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's caches: its cache folders plus the given picture folders.
 */
public class DataCleanManager {

    /**
     * Total size of the app's cache folders and the given folders, e.g. "1.25MB".
     */
    public static String getTotalCacheSize(Context context, String... dirs) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        for (String dir : dirs) {
            size += folderSize(new File(dir));
        }
        return formatSize(size);
    }

    /** Deletes the contents of the app's cache folders and of the given folders. */
    public static void clearAllCache(Context context, String... dirs) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        for (String dir : dirs) {
            deleteContents(new File(dir));
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** Bytes in B, KB, MB or GB with two decimals, e.g. 1310720 gives "1.25MB". */
    private static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return bytes + "B";
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}

/*
 * Measures and empties the app's two cache folders. Sizes are summed recursively over the file
 * tree and shown in KB, MB or GB. Clearing deletes each entry depth-first and keeps the cache
 * folders themselves.
 */
package com.dorrivik.sqtg.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache dirs.
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // listFiles returns null for a plain file, so a null result means only this file's own
        // length is counted.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are deleted first because a directory can only be removed once it is empty.
            deleteContents(f);
            f.delete();
        }
    }

    /** e.g. 0 -> "0.0KB", 1536 -> "1.5KB", 3145728 -> "3.0MB". */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024;
        int i = 0;
        // The loop stops at GB, so larger sizes are shown as thousands of GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}

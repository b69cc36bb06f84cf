/*
 * Reads the installed app's version code from the package manager, falling back to 0 when the
 * package lookup fails.
 */
package com.dorrivik.sqtg.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {
    /** The installed app's versionCode (0 if unknown). */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

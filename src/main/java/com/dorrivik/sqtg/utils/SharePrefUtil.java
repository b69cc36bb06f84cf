/*
 * Keeps string and boolean settings in one private SharedPreferences file named "sqtg". Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background.
 * Impl.userId reads the "uid" key through the application context, with "" as the default.
 */
package com.dorrivik.sqtg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivik.sqtg.HcbApp;

/**
 * The app's settings (uid, token, phone, location, isAgree ...) in one SharedPreferences file.
 */
public class SharePrefUtil {
    private static final String NAME = "sqtg";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // Because apply updates memory first, a later getString in the same process sees the new
        // value before the disk write ends.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static class Impl {
        /** The logged-in user's id (sent as sid); "" when logged out. */
        public static String userId() {
            return getString(HcbApp.getContext(), "uid", "");
        }
    }
}

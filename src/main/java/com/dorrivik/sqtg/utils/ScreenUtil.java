/*
 * Reads the display width in pixels from the context's resources.
 */
package com.dorrivik.sqtg.utils;

import android.content.Context;

public class ScreenUtil {
    /** Display width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

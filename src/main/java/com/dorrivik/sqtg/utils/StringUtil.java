/*
 * Checks a string for null or empty, and formats a Date with a pattern in the default locale.
 */
package com.dorrivik.sqtg.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getDateStr(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}

package com.dorrivik.sqtg.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
    /** Joins the entries with the separator, e.g. ["a","b"] and "|" give "a|b". */
    public static String listToString3(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }
}

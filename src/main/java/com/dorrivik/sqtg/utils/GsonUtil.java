/*
 * Parses JSON into the given class, using a new Gson on each call.
 */
package com.dorrivik.sqtg.utils;

import com.google.gson.Gson;

public class GsonUtil {
    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}

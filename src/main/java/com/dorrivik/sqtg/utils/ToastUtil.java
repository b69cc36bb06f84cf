/*
 * Keeps at most one toast alive, made with the application context. Each show cancels the previous
 * toast, so quick messages replace each other instead of queueing.
 */
package com.dorrivik.sqtg.utils;

import android.widget.Toast;

import com.dorrivik.sqtg.HcbApp;

public class ToastUtil {
    private static Toast toast;

    public static void show(String msg) {
        cancel();
        toast = Toast.makeText(HcbApp.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}

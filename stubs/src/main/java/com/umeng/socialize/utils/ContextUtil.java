// Stand-in for Umeng share's ContextUtil (com.umeng.socialize.utils.ContextUtil)
package com.umeng.socialize.utils;

import android.app.ActivityThread;

public class ContextUtil {
    /** The running application's package name. */
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}

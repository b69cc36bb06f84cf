package com.dorrivik.sqtg;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.sqtg.biz.EventCenter;

/**
 * 进程内全局对象
 */
public class GlobalBeans {
    public static GlobalBeans self;

    private final EventCenter eventCenter = new EventCenter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance once; later calls keep it, so listeners already registered stay.
     */
    public static void initForMainUI(Application app) {
        if (self == null) {
            self = new GlobalBeans();
        }
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Drops work still posted to the UI handler. self stays set: screens still closing use it.
     */
    public void onTerminate() {
        handler.removeCallbacksAndMessages(null);
    }
}

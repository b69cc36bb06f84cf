/*
 * Starts screens from an Activity: plain activities by class, and TitleFragment subclasses by
 * wrapping them in an Intent to CommonActivity. The fragment travels as its class name under
 * EXTRA_FRAGMENT, with optional arguments under EXTRA_ARGS, so CommonActivity must read these same
 * keys. Every overload without a Bundle passes null, which stores a null args extra.
 */
package com.dorrivik.sqtg.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

/**
 * 页面跳转。A fragment screen always opens in a new CommonActivity.
 */
public class ActivitySwitcher {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";

    public static void start(Activity from, Class<? extends Activity> cls) {
        from.startActivity(new Intent(from, cls));
    }

    public static void startFragment(Activity from, Class<? extends TitleFragment> frg) {
        startFragment(from, frg, null);
    }

    public static void startFragment(Activity from, Class<? extends TitleFragment> frg, Bundle args) {
        from.startActivity(intent(from, frg, args));
    }

    public static void startFrgForResult(Activity from, Class<? extends TitleFragment> frg, int requestCode) {
        startFrgForResult(from, frg, null, requestCode);
    }

    /**
     * The result reaches the calling activity, which hands it to its fragment.
     */
    public static void startFrgForResult(Activity from, Class<? extends TitleFragment> frg, Bundle args, int requestCode) {
        from.startActivityForResult(intent(from, frg, args), requestCode);
    }

    private static Intent intent(Activity from, Class<? extends TitleFragment> frg, Bundle args) {
        return new Intent(from, CommonActivity.class)
                .putExtra(EXTRA_FRAGMENT, frg.getName())
                .putExtra(EXTRA_ARGS, args);
    }
}

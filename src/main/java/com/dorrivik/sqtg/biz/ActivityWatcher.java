/*
 * Keeps one static FragmentActivity that callers store and later read back; it holds until
 * setCurAct replaces it.
 */
package com.dorrivik.sqtg.biz;

import androidx.fragment.app.FragmentActivity;

public class ActivityWatcher {
    private static FragmentActivity curAct;
    public static void setCurAct(FragmentActivity act){
        curAct = act;
    }

    public static FragmentActivity curAct(){
        return curAct;
    }
}

/*
 * Base activity that prepares the app-wide GlobalBeans and keeps it and its EventCenter in fields
 * for subclasses.
 */
package com.dorrivik.sqtg.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.sqtg.GlobalBeans;
import com.dorrivik.sqtg.biz.EventCenter;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Not set here; a subclass that uses it must create it.
     */
    protected ImmersionBar mImmersionBar;
    protected GlobalBeans beans;
    protected EventCenter eventCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate: fragments restored there read GlobalBeans when attached.
        GlobalBeans.initForMainUI(getApplication());
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        super.onCreate(savedInstanceState);
    }
}

/*
 * Connects MainActivity's tab host for ButterKnife. Its constructor finds R.id.tabhost in the
 * given view, or in the window's decor view when none is given, and stores it in mTabHost. unbind
 * sets that field back to null.
 */
package com.dorrivik.sqtg.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHost = null;
    }
}

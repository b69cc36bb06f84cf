/*
 * Connects the five view fields of SpecificationFra to views in its inflated layout, and later
 * clears them. The constructor looks up each id in source and casts the view to the field's type,
 * throwing if the view is missing or has another type. unbind nulls the fields and works only
 * once.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 描述：规格详情
 */
public class SpecificationFra_ViewBinding implements Unbinder {
    private SpecificationFra target;

    @UiThread
    public SpecificationFra_ViewBinding(SpecificationFra target, View source) {
        this.target = target;

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecificationFra target = this.target;
        // target is cleared just below, so a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.refreshLayout = null;
    }
}

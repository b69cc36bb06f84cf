/*
 * Ties DiscountFra's view fields to its inflated layout. The constructor fills each field from the
 * source view, and unbind later sets them back to null and drops the target, so unbind belongs
 * after the view is gone.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds DiscountFra's empty-state views, list and refresh layout. Every lookup is required, so a
 * layout missing one of these ids, or holding a different view type, throws here.
 */
public class DiscountFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means this binding has already been
   * released.
   */
  private DiscountFra target;

  public DiscountFra_ViewBinding(DiscountFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscountFra target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any read of these fields in DiscountFra gets null.
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
  }
}

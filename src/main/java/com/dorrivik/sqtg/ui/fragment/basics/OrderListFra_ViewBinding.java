/*
 * Wires `OrderListFra`'s view fields to the views in its inflated layout by resource id. `unbind`
 * releases them again and lets a binding be cleared only once.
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

public class OrderListFra_ViewBinding implements Unbinder {
  /**
   * Kept until `unbind`. A null value marks the binding as already cleared.
   */
  private OrderListFra target;

  public OrderListFra_ViewBinding(OrderListFra target, View source) {
    this.target = target;

    // The string names the field for the exception `findRequiredViewAsType` throws when the id is
    // missing or has another type.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderListFra target = this.target;
    // A second `unbind` fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree. The list
    // callbacks' `getView` checks exist so they never use these fields afterwards.
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.smart = null;
  }
}

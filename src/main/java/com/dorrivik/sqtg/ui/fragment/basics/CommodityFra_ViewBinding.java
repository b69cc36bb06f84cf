/*
 * Binds CommodityFra's view fields to the views found by id in the given root view, and sets them
 * back to null in unbind. findRequiredViewAsType fails as soon as a required id is missing or has
 * the wrong type, so a layout mismatch shows up at bind time rather than at first use.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityFra_ViewBinding implements Unbinder {
  /**
   * Keeps the fragment until unbind. A null value means the bindings were already cleared.
   */
  private CommodityFra target;

  public CommodityFra_ViewBinding(CommodityFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", EditText.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tvSousuo, "field 'tvSousuo'", TextView.class);
    target.llsousuo = Utils.findRequiredViewAsType(source, R.id.llsousuo, "field 'llsousuo'", LinearLayout.class);
    target.tvCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'tvCountInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityFra target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart = null;
    target.tvAdd = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tvSearch = null;
    target.tvSousuo = null;
    target.llsousuo = null;
    target.tvCountInfo = null;
  }
}

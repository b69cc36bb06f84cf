/*
 * Connects OrderFra's view fields to its layout: the constructor finds each view by id in source
 * and assigns it to the matching field, failing if a view is missing or has the wrong type. unbind
 * sets those fields and its own target reference to null, so the fragment drops its views, and a
 * second unbind throws.
 */
package com.dorrivik.sqtg.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.sqtg.R;

public class OrderFra_ViewBinding implements Unbinder {
  private OrderFra target;

  public OrderFra_ViewBinding(OrderFra target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayoutCompat.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", EditText.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tvSousuo, "field 'tvSousuo'", TextView.class);
    target.imClear = Utils.findRequiredViewAsType(source, R.id.imClear, "field 'imClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderFra target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llType = null;
    target.tvSearch = null;
    target.tvSelectTime = null;
    target.tvEndTime = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvSousuo = null;
    target.imClear = null;
  }
}

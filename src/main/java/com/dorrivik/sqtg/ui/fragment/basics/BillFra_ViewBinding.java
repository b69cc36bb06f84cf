/*
 * Connects each annotated view field of BillFra to the view with the same id in the inflated
 * layout, and clears those fields again on unbind. The constructor looks up twenty views by id and
 * expected type. unbind sets the same twenty fields to null and forgets the target, so a second
 * unbind throws IllegalStateException.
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

public class BillFra_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards marks the binding as cleared.
   */
  private BillFra target;

  public BillFra_ViewBinding(BillFra target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the id is missing or the view is
    // of another type, so the layout must contain all of these ids with matching types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvbeginTime = Utils.findRequiredViewAsType(source, R.id.tvbeginTime, "field 'tvbeginTime'", TextView.class);
    target.llbeginTime = Utils.findRequiredViewAsType(source, R.id.llbeginTime, "field 'llbeginTime'", LinearLayout.class);
    target.tvendTime = Utils.findRequiredViewAsType(source, R.id.tvendTime, "field 'tvendTime'", TextView.class);
    target.llendTime = Utils.findRequiredViewAsType(source, R.id.llendTime, "field 'llendTime'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvwithdraw = Utils.findRequiredViewAsType(source, R.id.tvwithdraw, "field 'tvwithdraw'", TextView.class);
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
    target.tvearnings = Utils.findRequiredViewAsType(source, R.id.tvearnings, "field 'tvearnings'", TextView.class);
    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.llWithdraw, "field 'llWithdraw'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.llEarnings = Utils.findRequiredViewAsType(source, R.id.llEarnings, "field 'llEarnings'", LinearLayout.class);
    target.tvwithdrawname = Utils.findRequiredViewAsType(source, R.id.tvwithdrawname, "field 'tvwithdrawname'", TextView.class);
    target.tvmoneyname = Utils.findRequiredViewAsType(source, R.id.tvmoneyname, "field 'tvmoneyname'", TextView.class);
    target.tvearningsname = Utils.findRequiredViewAsType(source, R.id.tvearningsname, "field 'tvearningsname'", TextView.class);
    target.tvallname = Utils.findRequiredViewAsType(source, R.id.tvallname, "field 'tvallname'", TextView.class);
  }

  @Override
  public void unbind() {
    BillFra target = this.target;
    // Stops a second unbind from running on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the destroyed views; BillFra code that runs after this
    // finds these fields null.
    target.recyclerView = null;
    target.smart = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tvbeginTime = null;
    target.llbeginTime = null;
    target.tvendTime = null;
    target.llendTime = null;
    target.tvSearch = null;
    target.tvwithdraw = null;
    target.tvmoney = null;
    target.tvearnings = null;
    target.llWithdraw = null;
    target.llMoney = null;
    target.llEarnings = null;
    target.tvwithdrawname = null;
    target.tvmoneyname = null;
    target.tvearningsname = null;
    target.tvallname = null;
  }
}

/*
 * Connects SetFra's thirteen view fields to an inflated layout. The constructor looks up each id
 * in source with findRequiredViewAsType, which fails when a view is missing or of the wrong class,
 * and writes the view into the target. unbind nulls every field and clears the target.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class SetFra_ViewBinding implements Unbinder {
  private SetFra target;

  @UiThread
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    target.llpassword = Utils.findRequiredViewAsType(source, R.id.llpassword, "field 'llpassword'", LinearLayout.class);
    target.llserve = Utils.findRequiredViewAsType(source, R.id.llserve, "field 'llserve'", LinearLayout.class);
    target.llidea = Utils.findRequiredViewAsType(source, R.id.llidea, "field 'llidea'", LinearLayout.class);
    target.tvverson = Utils.findRequiredViewAsType(source, R.id.tvverson, "field 'tvverson'", TextView.class);
    target.llupdate = Utils.findRequiredViewAsType(source, R.id.llupdate, "field 'llupdate'", LinearLayout.class);
    // Layout ids and field names differ here: R.id.ll_clear fills llClear, and below,
    // ll_change_phone_number and sc_fictitious_sales_permission fill llChangePhoneNumber and
    // fictitiousSalesPermission. The quoted text names the field in error messages.
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    target.tvlogout = Utils.findRequiredViewAsType(source, R.id.tvlogout, "field 'tvlogout'", TextView.class);
    target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
    target.llYonhu = Utils.findRequiredViewAsType(source, R.id.llYonhu, "field 'llYonhu'", LinearLayout.class);
    target.llZhuxiao = Utils.findRequiredViewAsType(source, R.id.llZhuxiao, "field 'llZhuxiao'", LinearLayout.class);
    target.llChangePhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_change_phone_number, "field 'llChangePhoneNumber'", LinearLayout.class);
    // The switch is looked up as SwitchCompat, so the layout must use that class or a subclass of
    // it.
    target.fictitiousSalesPermission = Utils.findRequiredViewAsType(source, R.id.sc_fictitious_sales_permission, "field 'fictitiousSalesPermission'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFra target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llpassword = null;
    target.llserve = null;
    target.llidea = null;
    target.tvverson = null;
    target.llupdate = null;
    target.llClear = null;
    target.tvlogout = null;
    target.tvCacheData = null;
    target.llYinsi = null;
    target.llYonhu = null;
    target.llZhuxiao = null;
    target.llChangePhoneNumber = null;
    target.fictitiousSalesPermission = null;
  }
}

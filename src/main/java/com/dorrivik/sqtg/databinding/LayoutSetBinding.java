/*
 * Binds the layout_set layout to public final fields, so callers reach its views without their own
 * lookups. The layout is a LinearLayout root with nine LinearLayout rows, one SwitchCompat and
 * three TextViews. Either inflate overload creates the tree and hands it to bind. bind searches
 * for the thirteen children in the order the fields are declared and builds the binding only when
 * every one is present. llChangePhoneNumber, llClear and scFictitiousSalesPermission come from
 * ll_change_phone_number, ll_clear and sc_fictitious_sales_permission, so renaming either side
 * must keep that mapping in step.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class LayoutSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ll_change_phone_number, not under an ID spelled like the field.
   */
  @NonNull
  public final LinearLayout llChangePhoneNumber;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llYinsi;

  @NonNull
  public final LinearLayout llYonhu;

  @NonNull
  public final LinearLayout llZhuxiao;

  @NonNull
  public final LinearLayout llidea;

  @NonNull
  public final LinearLayout llpassword;

  @NonNull
  public final LinearLayout llserve;

  @NonNull
  public final LinearLayout llupdate;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must declare that class or a subclass at
   * this ID; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat scFictitiousSalesPermission;

  @NonNull
  public final TextView tvCacheData;

  @NonNull
  public final TextView tvlogout;

  @NonNull
  public final TextView tvverson;

  private LayoutSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangePhoneNumber, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llYinsi, @NonNull LinearLayout llYonhu, @NonNull LinearLayout llZhuxiao,
      @NonNull LinearLayout llidea, @NonNull LinearLayout llpassword, @NonNull LinearLayout llserve,
      @NonNull LinearLayout llupdate, @NonNull SwitchCompat scFictitiousSalesPermission,
      @NonNull TextView tvCacheData, @NonNull TextView tvlogout, @NonNull TextView tvverson) {
    this.rootView = rootView;
    this.llChangePhoneNumber = llChangePhoneNumber;
    this.llClear = llClear;
    this.llYinsi = llYinsi;
    this.llYonhu = llYonhu;
    this.llZhuxiao = llZhuxiao;
    this.llidea = llidea;
    this.llpassword = llpassword;
    this.llserve = llserve;
    this.llupdate = llupdate;
    this.scFictitiousSalesPermission = scFictitiousSalesPermission;
    this.tvCacheData = tvCacheData;
    this.tvlogout = tvlogout;
    this.tvverson = tvverson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and added by addView only on request, so the parent's layout
    // parameters still apply to the root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block runs the thirteen lookups top to bottom, and the first null breaks out with id
    // still set to that view's ID. For a layout missing only tvCacheData, ten lookups succeed, id
    // is R.id.tvCacheData, and the message ends with a resource name ending in id/tvCacheData.
    missingId: {
      id = R.id.ll_change_phone_number;
      LinearLayout llChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llYinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.llYonhu;
      LinearLayout llYonhu = ViewBindings.findChildViewById(rootView, id);
      if (llYonhu == null) {
        break missingId;
      }

      id = R.id.llZhuxiao;
      LinearLayout llZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (llZhuxiao == null) {
        break missingId;
      }

      id = R.id.llidea;
      LinearLayout llidea = ViewBindings.findChildViewById(rootView, id);
      if (llidea == null) {
        break missingId;
      }

      id = R.id.llpassword;
      LinearLayout llpassword = ViewBindings.findChildViewById(rootView, id);
      if (llpassword == null) {
        break missingId;
      }

      id = R.id.llserve;
      LinearLayout llserve = ViewBindings.findChildViewById(rootView, id);
      if (llserve == null) {
        break missingId;
      }

      id = R.id.llupdate;
      LinearLayout llupdate = ViewBindings.findChildViewById(rootView, id);
      if (llupdate == null) {
        break missingId;
      }

      id = R.id.sc_fictitious_sales_permission;
      SwitchCompat scFictitiousSalesPermission = ViewBindings.findChildViewById(rootView, id);
      if (scFictitiousSalesPermission == null) {
        break missingId;
      }

      id = R.id.tvCacheData;
      TextView tvCacheData = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheData == null) {
        break missingId;
      }

      id = R.id.tvlogout;
      TextView tvlogout = ViewBindings.findChildViewById(rootView, id);
      if (tvlogout == null) {
        break missingId;
      }

      id = R.id.tvverson;
      TextView tvverson = ViewBindings.findChildViewById(rootView, id);
      if (tvverson == null) {
        break missingId;
      }

      return new LayoutSetBinding((LinearLayout) rootView, llChangePhoneNumber, llClear, llYinsi,
          llYonhu, llZhuxiao, llidea, llpassword, llserve, llupdate, scFictitiousSalesPermission,
          tvCacheData, tvlogout, tvverson);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

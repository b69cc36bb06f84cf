/*
 * Binds the popup_tukuan layout to typed fields: four text inputs, three nested LinearLayouts and
 * three text views, all under a LinearLayout root. inflate creates the tree and delegates to bind.
 * bind resolves ten children by ID in the constructor's parameter order and builds the binding
 * only when every one is found. llLl is the root itself, not a child lookup, so llLl and getRoot
 * return the same object.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class PopupTukuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSite;

  @NonNull
  public final LinearLayout llLl;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llphone;

  @NonNull
  public final LinearLayout llsite;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTitle;

  private PopupTukuanBinding(@NonNull LinearLayout rootView, @NonNull EditText etMoney,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etSite,
      @NonNull LinearLayout llLl, @NonNull LinearLayout llName, @NonNull LinearLayout llphone,
      @NonNull LinearLayout llsite, @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSite = etSite;
    this.llLl = llLl;
    this.llName = llName;
    this.llphone = llphone;
    this.llsite = llsite;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTukuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTukuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout parameters. The addView
    // call below attaches it when requested, which means parent must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_tukuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTukuanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first null ends the block with id pointing at it. Only
    // one missing view is reported even when several are absent. For example, with both etName and
    // etSite missing, the message names etName, because etSite is never reached.
    missingId: {
      id = R.id.etMoney;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSite;
      EditText etSite = ViewBindings.findChildViewById(rootView, id);
      if (etSite == null) {
        break missingId;
      }

      // llLl is the root cast to LinearLayout rather than a found child. A root of another class
      // fails here with ClassCastException.
      LinearLayout llLl = (LinearLayout) rootView;

      // The nested layouts are found by ID like the other children. If a view with one of these
      // IDs is not a LinearLayout, the assignment throws ClassCastException instead of the
      // missing-view error.
      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llphone;
      LinearLayout llphone = ViewBindings.findChildViewById(rootView, id);
      if (llphone == null) {
        break missingId;
      }

      id = R.id.llsite;
      LinearLayout llsite = ViewBindings.findChildViewById(rootView, id);
      if (llsite == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as llLl, so both fields reach the same view.
      return new PopupTukuanBinding((LinearLayout) rootView, etMoney, etName, etPhone, etSite,
          llLl, llName, llphone, llsite, tvCancel, tvEnsure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

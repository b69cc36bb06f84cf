/*
 * Gives typed access to dialog_for_limit_buy_count_settings: a LinearLayout root with the
 * etLimitBuyCount field and cancel and OK TextViews. Callers get a binding either from inflate,
 * which defers to bind, or from bind directly on an already inflated view, and both paths check
 * the same three ids.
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

public final class DialogForLimitBuyCountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLimitBuyCount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogForLimitBuyCountSettingsBinding(@NonNull LinearLayout rootView, @NonNull EditText etLimitBuyCount,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etLimitBuyCount = etLimitBuyCount;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForLimitBuyCountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflating with no parent and no attach, so the root comes back detached and the
    // caller must add it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForLimitBuyCountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_for_limit_buy_count_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForLimitBuyCountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so at the break it holds the first absent view's id.
    // tv_cancel and tv_ok share names with other dialog layouts, but here they are searched for
    // only under this root.
    missingId: {
      id = R.id.et_limit_buy_count;
      EditText etLimitBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (etLimitBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new DialogForLimitBuyCountSettingsBinding((LinearLayout) rootView, etLimitBuyCount, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

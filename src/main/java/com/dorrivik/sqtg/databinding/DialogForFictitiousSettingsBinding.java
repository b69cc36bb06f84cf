/*
 * Binds the dialog_for_fictitious_settings layout, a LinearLayout holding one entry field and
 * cancel and OK buttons. inflate creates the views without attaching them and then calls bind,
 * which finds etFictitious, tvCancel and tvOk by id and keeps them, so a binding always has all
 * three.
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

public final class DialogForFictitiousSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFictitious;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogForFictitiousSettingsBinding(@NonNull LinearLayout rootView, @NonNull EditText etFictitious,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etFictitious = etFictitious;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForFictitiousSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForFictitiousSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so bind
    // always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_for_fictitious_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForFictitiousSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return, and id then names the lookup that failed.
    missingId: {
      id = R.id.et_fictitious;
      EditText etFictitious = ViewBindings.findChildViewById(rootView, id);
      if (etFictitious == null) {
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

      // A root of any class other than LinearLayout makes this cast fail.
      return new DialogForFictitiousSettingsBinding((LinearLayout) rootView, etFictitious, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two buttons of the dialog_token_invalid layout, tvOk and tvRelogin, under a
 * ConstraintLayout root. inflate creates the tree detached, optionally adds it to parent, and
 * hands the root to bind, which either finds both views or throws NullPointerException naming the
 * missing one.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class DialogTokenInvalidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRelogin;

  private DialogTokenInvalidBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOk,
      @NonNull TextView tvRelogin) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.tvRelogin = tvRelogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTokenInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTokenInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when a parent is given; true
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_token_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTokenInvalidBinding bind(@NonNull View rootView) {
    int id;
    // tv_ok is checked before tv_relogin, so when both are missing the message names tv_ok.
    missingId: {
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_relogin;
      TextView tvRelogin = ViewBindings.findChildViewById(rootView, id);
      if (tvRelogin == null) {
        break missingId;
      }

      // A root of another class makes this cast throw ClassCastException.
      return new DialogTokenInvalidBinding((ConstraintLayout) rootView, tvOk, tvRelogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the staterefund layout, a LinearLayout root with five text views, to typed fields. inflate
 * creates the view tree and calls bind. bind casts the root for llLl, then finds the text views in
 * order and returns a binding only when all five exist. Because llLl is the root itself, llLl and
 * getRoot give the same LinearLayout.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class StaterefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTuihuo;

  @NonNull
  public final TextView tvZhijie;

  private StaterefundBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLl,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure, @NonNull TextView tvTitle,
      @NonNull TextView tvTuihuo, @NonNull TextView tvZhijie) {
    this.rootView = rootView;
    this.llLl = llLl;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
    this.tvTuihuo = tvTuihuo;
    this.tvZhijie = tvZhijie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaterefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaterefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, if any, only sets layout parameters.
    // Attachment happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.staterefund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaterefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast runs before any lookup, so a root of the wrong class throws ClassCastException
    // before any child is checked. id gets its first value at tvCancel, and every break follows an
    // assignment.
    missingId: {
      LinearLayout llLl = (LinearLayout) rootView;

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

      // With tvCancel, tvEnsure and tvTitle present but tvTuihuo absent, the block breaks here
      // with id set to tvTuihuo's ID, and tvZhijie is never looked up.
      id = R.id.tvTuihuo;
      TextView tvTuihuo = ViewBindings.findChildViewById(rootView, id);
      if (tvTuihuo == null) {
        break missingId;
      }

      id = R.id.tvZhijie;
      TextView tvZhijie = ViewBindings.findChildViewById(rootView, id);
      if (tvZhijie == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor, so the rootView and llLl fields end up
      // as one object.
      return new StaterefundBinding((LinearLayout) rootView, llLl, tvCancel, tvEnsure, tvTitle,
          tvTuihuo, tvZhijie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

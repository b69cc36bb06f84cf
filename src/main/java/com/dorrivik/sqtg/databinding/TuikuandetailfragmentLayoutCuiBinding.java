/*
 * Gives typed access to the views of the tuikuandetailfragment_layout_cui layout, so callers need
 * not look them up by id again. Both inflate overloads create the layout and end in bind; a view
 * inflated elsewhere can also be passed to bind directly. bind looks up all 24 required child
 * views in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that id's resource. Only when every lookup succeeds does it call the private constructor,
 * so each public field of an instance refers to a real view.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.sqtg.R;

/**
 * Every field is final and set once by the private constructor, and bind is the only caller of
 * that constructor, so an instance cannot exist with a missing view.
 */
public final class TuikuandetailfragmentLayoutCuiBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, while the child views are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allButtonView;

  /**
   * bind needs this view under R.id.countdownView, so a layout without it fails inside bind rather
   * than later, when the field is used.
   */
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final LinearLayout llViewBig;

  @NonNull
  public final LinearLayout llViewTuiTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPhoto;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvButton0;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  @NonNull
  public final TextView tvButton3;

  @NonNull
  public final TextView tvButton4;

  @NonNull
  public final TextView tvButton5;

  @NonNull
  public final TextView tvButton6;

  @NonNull
  public final TextView tvFuZhi;

  /**
   * The parameters come in the same order as the fields. Adding a view means changing the field,
   * this parameter list, the assignment and the lookup in bind together.
   */
  private TuikuandetailfragmentLayoutCuiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allButtonView, @NonNull CountdownView countdownView,
      @NonNull LinearLayout llViewBig, @NonNull LinearLayout llViewTuiTime,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewPhoto,
      @NonNull LinearLayout topView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvButton0, @NonNull TextView tvButton1, @NonNull TextView tvButton2,
      @NonNull TextView tvButton3, @NonNull TextView tvButton4, @NonNull TextView tvButton5,
      @NonNull TextView tvButton6, @NonNull TextView tvFuZhi) {
    this.rootView = rootView;
    this.allButtonView = allButtonView;
    this.countdownView = countdownView;
    this.llViewBig = llViewBig;
    this.llViewTuiTime = llViewTuiTime;
    this.recyclerView = recyclerView;
    this.recyclerViewPhoto = recyclerViewPhoto;
    this.topView = topView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvButton0 = tvButton0;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvButton3 = tvButton3;
    this.tvButton4 = tvButton4;
    this.tvButton5 = tvButton5;
    this.tvButton6 = tvButton6;
    this.tvFuZhi = tvFuZhi;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuikuandetailfragmentLayoutCuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the view without a parent, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuikuandetailfragmentLayoutCuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still builds the root's layout params for that container, and attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.tuikuandetailfragment_layout_cui, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException. The view is
    // added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuikuandetailfragmentLayoutCuiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves the id
    // that failed. For example, if tv3 is absent, id holds R.id.tv3 and the message names that
    // resource.
    missingId: {
      id = R.id.allButtonView;
      // findChildViewById searches below rootView for the id. The view it finds is cast to the
      // declared type here, so a view of another class under this id throws ClassCastException.
      RelativeLayout allButtonView = ViewBindings.findChildViewById(rootView, id);
      if (allButtonView == null) {
        break missingId;
      }

      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.llViewBig;
      LinearLayout llViewBig = ViewBindings.findChildViewById(rootView, id);
      if (llViewBig == null) {
        break missingId;
      }

      id = R.id.llViewTuiTime;
      LinearLayout llViewTuiTime = ViewBindings.findChildViewById(rootView, id);
      if (llViewTuiTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhoto;
      RecyclerView recyclerViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhoto == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvButton0;
      TextView tvButton0 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton0 == null) {
        break missingId;
      }

      id = R.id.tvButton1;
      TextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tvButton2;
      TextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tvButton3;
      TextView tvButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton3 == null) {
        break missingId;
      }

      id = R.id.tvButton4;
      TextView tvButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton4 == null) {
        break missingId;
      }

      id = R.id.tvButton5;
      TextView tvButton5 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton5 == null) {
        break missingId;
      }

      id = R.id.tvButton6;
      TextView tvButton6 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton6 == null) {
        break missingId;
      }

      id = R.id.tvFuZhi;
      TextView tvFuZhi = ViewBindings.findChildViewById(rootView, id);
      if (tvFuZhi == null) {
        break missingId;
      }

      // This is reached only after all 24 lookups have returned views. The cast throws
      // ClassCastException if the root of the layout is not a RelativeLayout.
      return new TuikuandetailfragmentLayoutCuiBinding((RelativeLayout) rootView, allButtonView,
          countdownView, llViewBig, llViewTuiTime, recyclerView, recyclerViewPhoto, topView, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvButton0, tvButton1, tvButton2, tvButton3,
          tvButton4, tvButton5, tvButton6, tvFuZhi);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/name string,
    // so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_goods_copy_inner layout, holding its root ConstraintLayout, a
 * SmartRefreshLayout, a RecyclerView and a bottom bar with two TextViews. Callers inflate or bind.
 * bind finds the five children in order and either builds the instance or throws at the first
 * absent ID. The private constructor ensures all fields are non-null.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGoodsCopyInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView; any click handling is set up by code that holds the binding.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final LinearLayoutCompat llBottomContainer;

  /**
   * Type from the SmartRefreshLayout library; refresh and load listeners are attached outside this
   * binding.
   */
  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvChooseAll;

  private FragmentGoodsCopyInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCopy, @NonNull LinearLayoutCompat llBottomContainer,
      @NonNull SmartRefreshLayout refresher, @NonNull RecyclerView rvInfo,
      @NonNull TextView tvChooseAll) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.llBottomContainer = llBottomContainer;
    this.refresher = refresher;
    this.rvInfo = rvInfo;
    this.tvChooseAll = tvChooseAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsCopyInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsCopyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the return value is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_goods_copy_inner, parent, false);
    // If attachToParent is true and parent is null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsCopyInnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Each lookup searches only inside rootView's children; a failure breaks out before the
      // later IDs are tried.
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayoutCompat llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.refresher;
      SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_choose_all;
      TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAll == null) {
        break missingId;
      }

      // Reached only once all five views are non-null; the cast requires a ConstraintLayout root.
      return new FragmentGoodsCopyInnerBinding((ConstraintLayout) rootView, btnCopy,
          llBottomContainer, refresher, rvInfo, tvChooseAll);
    }
    // Builds a readable resource name from the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

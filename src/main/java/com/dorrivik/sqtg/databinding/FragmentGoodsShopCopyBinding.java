/*
 * Holds typed references to the three named child views of the fragment_goods_shop_copy layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind. bind looks up each view by
 * id under the given root and builds the object only when all three are found. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGoodsShopCopyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBottomContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvInfo;

  private FragmentGoodsShopCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llBottomContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull RecyclerView rvInfo) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.refresher = refresher;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsShopCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsShopCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent; the parent still supplies layout parameters, and attaching is done by hand below.
    // Passing true as attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_goods_shop_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsShopCopyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id that was not
    // found. When several views are absent, the first one in this order is the one reported.
    missingId: {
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

      // The cast expects rootView to be this layout's ConstraintLayout root; any other view type
      // fails here.
      return new FragmentGoodsShopCopyBinding((ConstraintLayout) rootView, llBottomContainer,
          refresher, rvInfo);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

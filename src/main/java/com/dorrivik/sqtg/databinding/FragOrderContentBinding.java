/*
 * Binds the frag_order_content layout, holding its root ConstraintLayout, two LinearLayoutCompat
 * containers, four TextViews and a ViewPager. Each inflate overload passes into bind, which
 * resolves the seven children in order and throws at the first gap. It reuses ID names from the
 * shopping layout, such as ll_type and title_bar. Here, though, title_bar is typed as
 * LinearLayoutCompat, so each binding matches only its own layout file.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sqtg.R;

public final class FragOrderContentBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llType;

  /**
   * Unlike the field with this name in FraShoppingBinding, this one is a LinearLayoutCompat,
   * matching the view type in this layout.
   */
  @NonNull
  public final LinearLayoutCompat titleBar;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvGroupBuyOrder;

  @NonNull
  public final TextView tvNormalOrder;

  @NonNull
  public final TextView tvRiderOrder;

  /**
   * The paging container; adapters and page listeners are attached by the code that owns the
   * binding.
   */
  @NonNull
  public final ViewPager vpContainer;

  private FragOrderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llType, @NonNull LinearLayoutCompat titleBar,
      @NonNull TextView tvAllOrder, @NonNull TextView tvGroupBuyOrder,
      @NonNull TextView tvNormalOrder, @NonNull TextView tvRiderOrder,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.llType = llType;
    this.titleBar = titleBar;
    this.tvAllOrder = tvAllOrder;
    this.tvGroupBuyOrder = tvGroupBuyOrder;
    this.tvNormalOrder = tvNormalOrder;
    this.tvRiderOrder = tvRiderOrder;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOrderContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOrderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false keeps the return value as this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.frag_order_content, parent, false);
    // A null parent together with attachToParent true makes the addView call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOrderContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // If several children are missing, only the first in this order is reported, because each
      // failure breaks out at once.
      id = R.id.ll_type;
      LinearLayoutCompat llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayoutCompat titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_group_buy_order;
      TextView tvGroupBuyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBuyOrder == null) {
        break missingId;
      }

      id = R.id.tv_normal_order;
      TextView tvNormalOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalOrder == null) {
        break missingId;
      }

      id = R.id.tv_rider_order;
      TextView tvRiderOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderOrder == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached when all seven views were found; the cast ties the root to ConstraintLayout.
      return new FragOrderContentBinding((ConstraintLayout) rootView, llType, titleBar, tvAllOrder,
          tvGroupBuyOrder, tvNormalOrder, tvRiderOrder, vpContainer);
    }
    // Names the failing ID in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

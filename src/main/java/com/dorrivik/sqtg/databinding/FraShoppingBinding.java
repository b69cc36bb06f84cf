/*
 * Wraps the fra_shopping layout in one object holding typed references to its root LinearLayout
 * and fourteen required children, so callers never search the view tree themselves. Both inflate
 * overloads end in bind, which looks up each child once. It then either builds an instance or
 * throws, naming the first ID it could not find. The constructor is private, so every instance
 * comes from bind and every field is non-null once an instance exists.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.sqtg.R;

public final class FraShoppingBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imClear;

  @NonNull
  public final LinearLayoutCompat llType;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGroupBuyOrder;

  @NonNull
  public final TextView tvNormalOrder;

  @NonNull
  public final TextView tvRiderOrder;

  /**
   * Declared as an EditText, so unlike the TextView fields it accepts typed input, which getText
   * returns.
   */
  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSousuo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after it has rejected every null lookup, so the assignments below need
   * no checks of their own.
   */
  private FraShoppingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView imClear, @NonNull LinearLayoutCompat llType, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAllOrder, @NonNull TextView tvEndTime,
      @NonNull TextView tvGroupBuyOrder, @NonNull TextView tvNormalOrder,
      @NonNull TextView tvRiderOrder, @NonNull EditText tvSearch, @NonNull TextView tvSelectTime,
      @NonNull TextView tvSousuo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imClear = imClear;
    this.llType = llType;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAllOrder = tvAllOrder;
    this.tvEndTime = tvEndTime;
    this.tvGroupBuyOrder = tvGroupBuyOrder;
    this.tvNormalOrder = tvNormalOrder;
    this.tvRiderOrder = tvRiderOrder;
    this.tvSearch = tvSearch;
    this.tvSelectTime = tvSelectTime;
    this.tvSousuo = tvSousuo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view handed to bind, narrowed from View to LinearLayout for callers that
    // need the concrete type.
    return rootView;
  }

  @NonNull
  public static FraShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fra_shopping, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraShoppingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    // A break skips the return and falls through to the throw below, with id still holding the ID
    // of the lookup that failed.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById searches only inside rootView's children, never rootView itself, and
      // returns null when rootView is not a ViewGroup.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.imClear;
      ImageView imClear = ViewBindings.findChildViewById(rootView, id);
      if (imClear == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayoutCompat llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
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

      id = R.id.tvSearch;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tvSousuo;
      TextView tvSousuo = ViewBindings.findChildViewById(rootView, id);
      if (tvSousuo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FraShoppingBinding((LinearLayout) rootView, flContainer, imClear, llType, tabLayout,
          titleBar, tvAllOrder, tvEndTime, tvGroupBuyOrder, tvNormalOrder, tvRiderOrder, tvSearch,
          tvSelectTime, tvSousuo, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing ll_type
    // gives a message ending in id/ll_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

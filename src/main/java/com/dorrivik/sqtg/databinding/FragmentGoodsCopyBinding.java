/*
 * Binds the fragment_goods_copy layout, holding its root ConstraintLayout, a toolbar container, a
 * search EditText, a RadioGroup with two RadioButtons and a ViewPager. Both inflate overloads
 * funnel into bind. bind checks the six children in order and throws at the first missing one, so
 * an existing instance has every field set.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sqtg.R;

public final class FragmentGoodsCopyBinding implements ViewBinding {
  /**
   * Populated by casting the view passed to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final EditText etSearch;

  /**
   * Looked up on its own rather than taken from rgSearchType, so the radio group and both buttons
   * must each be present in the layout.
   */
  @NonNull
  public final RadioButton rbSearchGoods;

  @NonNull
  public final RadioButton rbSearchShop;

  /**
   * Holds the two search-type buttons; whichever is checked can be read from this group.
   */
  @NonNull
  public final RadioGroup rgSearchType;

  @NonNull
  public final ViewPager vpContainer;

  private FragmentGoodsCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull EditText etSearch,
      @NonNull RadioButton rbSearchGoods, @NonNull RadioButton rbSearchShop,
      @NonNull RadioGroup rgSearchType, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.etSearch = etSearch;
    this.rbSearchGoods = rbSearchGoods;
    this.rbSearchShop = rbSearchShop;
    this.rgSearchType = rgSearchType;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the returned view is this layout's root; attaching happens in the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_goods_copy, parent, false);
    // With a true flag and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsCopyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    // A break on any null lookup lands at the throw, with id set to that lookup's ID.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rb_search_goods;
      RadioButton rbSearchGoods = ViewBindings.findChildViewById(rootView, id);
      if (rbSearchGoods == null) {
        break missingId;
      }

      id = R.id.rb_search_shop;
      RadioButton rbSearchShop = ViewBindings.findChildViewById(rootView, id);
      if (rbSearchShop == null) {
        break missingId;
      }

      id = R.id.rg_search_type;
      RadioGroup rgSearchType = ViewBindings.findChildViewById(rootView, id);
      if (rgSearchType == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast fixes the root type as ConstraintLayout.
      return new FragmentGoodsCopyBinding((ConstraintLayout) rootView, clToolbar, etSearch,
          rbSearchGoods, rbSearchShop, rgSearchType, vpContainer);
    }
    // Turns the numeric ID into its resource name, e.g. one ending in id/et_search if the search
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

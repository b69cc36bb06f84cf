/*
 * Binds the activity_goods_copy layout, a ConstraintLayout that holds a TabLayout header, a
 * Toolbar and a ViewPager. inflate builds the tree, adds it to the parent only on request, and
 * delegates to bind. bind checks the children in order and throws a NullPointerException that
 * names the first one missing. Otherwise it returns a binding whose fields all refer to found
 * views.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.sqtg.R;

public final class ActivityGoodsCopyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpContainer;

  private ActivityGoodsCopyBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabHeader,
      @NonNull Toolbar toolbar, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.tabHeader = tabHeader;
    this.toolbar = toolbar;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root, which bind needs; the parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_goods_copy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsCopyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it holds the ID of the view that was
    // not found; later lookups are skipped.
    missingId: {
      id = R.id.tab_header;
      TabLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type throws ClassCastException
      // here.
      return new ActivityGoodsCopyBinding((ConstraintLayout) rootView, tabHeader, toolbar,
          vpContainer);
    }
    // getResourceName converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

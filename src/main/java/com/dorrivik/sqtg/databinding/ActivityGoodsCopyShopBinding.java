/*
 * Binds the activity_goods_copy_shop layout, whose root is a DrawerLayout with a content frame, a
 * category image and list, a Toolbar and two title views. inflate builds the tree unattached, adds
 * it to the parent on request, and calls bind. bind first casts the root, then looks up six
 * children in order. The first one missing causes a NullPointerException naming its resource. The
 * root fills both rootView and drawerContainer.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.kotlin.core.widget.MarqueeTextView;
import com.dorrivik.sqtg.R;

public final class ActivityGoodsCopyShopBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets both from the root view.
   */
  @NonNull
  public final DrawerLayout drawerContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgActionCategory;

  @NonNull
  public final ListView lvCategory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed as MarqueeTextView, so the view found under tv_title must be of that type for the lookup
   * to match it.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  private ActivityGoodsCopyShopBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerContainer, @NonNull FrameLayout flContainer,
      @NonNull ImageView imgActionCategory, @NonNull ListView lvCategory,
      @NonNull Toolbar toolbar, @NonNull TextView tvSubTitle, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.drawerContainer = drawerContainer;
    this.flContainer = flContainer;
    this.imgActionCategory = imgActionCategory;
    this.lvCategory = lvCategory;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsCopyShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsCopyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the DrawerLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_goods_copy_shop, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; the parent is otherwise only used for layout
      // parameters during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsCopyShopBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a DrawerLayout throws
    // ClassCastException before any child is checked.
    DrawerLayout drawerContainer = (DrawerLayout) rootView;

    int id;
    // Each lookup first stores its ID in id, so breaking out leaves the ID of the missing view.
    // For example, if lv_category is absent, the exception names lv_category and the toolbar and
    // both titles are skipped.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_action_category;
      ImageView imgActionCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgActionCategory == null) {
        break missingId;
      }

      id = R.id.lv_category;
      ListView lvCategory = ViewBindings.findChildViewById(rootView, id);
      if (lvCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as drawerContainer, matching the cast
      // made before the block.
      return new ActivityGoodsCopyShopBinding((DrawerLayout) rootView, drawerContainer, flContainer,
          imgActionCategory, lvCategory, toolbar, tvSubTitle, tvTitle);
    }
    // Reached only when a lookup returned null; getResourceName turns that ID into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

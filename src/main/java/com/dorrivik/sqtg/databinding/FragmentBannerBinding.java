/*
 * Binds the fragment_banner layout: a root LinearLayout and one required NoLoopBanner child.
 * Inflation passes through bind, which returns the binding or throws with the missing ID's name.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.widget.NoLoopBanner;

public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding checks; any other views in the layout are not referenced.
   */
  @NonNull
  public final NoLoopBanner banner;

  private FragmentBannerBinding(@NonNull LinearLayout rootView, @NonNull NoLoopBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the layout root is returned; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    // addView throws NullPointerException if this is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.banner;
      // The search covers rootView's children, not rootView, so the banner cannot itself be the
      // root.
      NoLoopBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentBannerBinding((LinearLayout) rootView, banner);
    }
    // id still holds R.id.banner here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

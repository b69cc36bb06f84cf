/*
 * Binds the three views of the navigator layout, a LinearLayout holding a back image, a title and
 * a right-hand text. inflate creates the layout and passes its root to bind. bind finds each view
 * by id and builds the binding only if all three exist. A missing view produces a
 * NullPointerException naming its id.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class NavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView naviBack;

  @NonNull
  public final TextView naviRight;

  @NonNull
  public final TextView naviTitle;

  private NavigatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView naviBack,
      @NonNull TextView naviRight, @NonNull TextView naviTitle) {
    this.rootView = rootView;
    this.naviBack = naviBack;
    this.naviRight = naviRight;
    this.naviTitle = naviTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root returned is the bar itself; it is added to the
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorBinding bind(@NonNull View rootView) {
    int id;
    // The id being searched is recorded before each lookup, so a break reports exactly which view
    // was absent.
    missingId: {
      id = R.id.navi_back;
      ImageView naviBack = ViewBindings.findChildViewById(rootView, id);
      if (naviBack == null) {
        break missingId;
      }

      id = R.id.navi_right;
      TextView naviRight = ViewBindings.findChildViewById(rootView, id);
      if (naviRight == null) {
        break missingId;
      }

      id = R.id.navi_title;
      TextView naviTitle = ViewBindings.findChildViewById(rootView, id);
      if (naviTitle == null) {
        break missingId;
      }

      // The root is expected to be the layout's LinearLayout.
      return new NavigatorBinding((LinearLayout) rootView, naviBack, naviRight, naviTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

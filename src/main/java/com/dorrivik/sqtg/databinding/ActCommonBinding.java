/*
 * Binds the act_common layout to typed fields. inflate builds the view tree without attaching it,
 * adds it to the parent only on request, and then passes the root to bind. bind finds each
 * required child by ID and wraps the navigator child in its own NavigatorBinding. The root must be
 * a LinearLayout, which is returned by getRoot and is also exposed as actWhole. A missing child
 * ends in a NullPointerException that names the resource.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class ActCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actContent;

  @NonNull
  public final NavigatorBinding actNavi;

  @NonNull
  public final LinearLayout actWhole;

  private ActCommonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actContent,
      @NonNull NavigatorBinding actNavi, @NonNull LinearLayout actWhole) {
    this.rootView = rootView;
    this.actContent = actContent;
    this.actNavi = actNavi;
    this.actWhole = actWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind gets the view it expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.act_common, parent, false);
    if (attachToParent) {
      // Passing true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the first view that
    // was not found.
    missingId: {
      id = R.id.act_content;
      FrameLayout actContent = ViewBindings.findChildViewById(rootView, id);
      if (actContent == null) {
        break missingId;
      }

      id = R.id.act_navi;
      View actNavi = ViewBindings.findChildViewById(rootView, id);
      if (actNavi == null) {
        break missingId;
      }
      // The navigator subtree is handed to NavigatorBinding.bind so its views are reachable
      // through actNavi.
      NavigatorBinding binding_actNavi = NavigatorBinding.bind(actNavi);

      // actWhole is the root itself and needs no lookup; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      LinearLayout actWhole = (LinearLayout) rootView;

      return new ActCommonBinding((LinearLayout) rootView, actContent, binding_actNavi, actWhole);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

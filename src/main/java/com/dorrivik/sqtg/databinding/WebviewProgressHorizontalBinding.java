/*
 * Wraps the webview_progress_horizontal layout, whose root view is itself a ProgressBar. bind does
 * no child lookups: it checks the view for null and casts it, and both fields refer to the same
 * object.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrivik.sqtg.R;

public final class WebviewProgressHorizontalBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Refers to the same ProgressBar object as rootView.
   */
  @NonNull
  public final ProgressBar myProfileTracker;

  private WebviewProgressHorizontalBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar myProfileTracker) {
    this.rootView = rootView;
    this.myProfileTracker = myProfileTracker;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, the view is added to parent
    // by hand, and a null parent throws there.
    View root = inflater.inflate(R.layout.webview_progress_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewProgressHorizontalBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail on a null view first, so this explicit check makes
    // a null argument throw NullPointerException at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The ProgressBar is the root itself, so it is cast instead of looked up by id. A view of any
    // other type throws ClassCastException.
    ProgressBar myProfileTracker = (ProgressBar) rootView;

    return new WebviewProgressHorizontalBinding((ProgressBar) rootView, myProfileTracker);
  }
}

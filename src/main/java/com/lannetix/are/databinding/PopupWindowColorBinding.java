/*
 * The view binding for R.layout.popup_window_color: a LinearLayout root holding the rv_palette
 * RecyclerView. Both inflate overloads end in bind. The layout is inflated without attaching, then
 * added to parent only when attachToParent is true. bind looks up rv_palette and throws a
 * NullPointerException naming the resource if it is absent.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetix.are.R;

public final class PopupWindowColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPalette;

  private PopupWindowColorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPalette) {
    this.rootView = rootView;
    this.rvPalette = rvPalette;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach=false gives the root the parent's layout params without
    // adding it yet.
    View root = inflater.inflate(R.layout.popup_window_color, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowColorBinding bind(@NonNull View rootView) {
    int id = R.id.rv_palette;
    RecyclerView rvPalette = ViewBindings.findChildViewById(rootView, id);
    if (rvPalette == null) {
      // The resource name makes the error message name the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so a different root type throws ClassCastException.
    return new PopupWindowColorBinding((LinearLayout) rootView, rvPalette);
  }
}

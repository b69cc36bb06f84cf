/*
 * Binds the layout_tiktok_controller layout: a FrameLayout root holding two ImageViews found under
 * iv_thumb and play_btn. Either inflate method produces the tree and hands it to bind. bind checks
 * iv_thumb first and play_btn second and creates the binding only when both exist.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class LayoutTiktokControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.iv_thumb; playBtn below likewise comes from R.id.play_btn.
   */
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView playBtn;

  private LayoutTiktokControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb,
      @NonNull ImageView playBtn) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the root take layout parameters
    // from it. addView below then attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiktokControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both children are missing, the break happens at iv_thumb, so the message names iv_thumb
    // and play_btn is never searched.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even when both children
      // were found.
      return new LayoutTiktokControllerBinding((FrameLayout) rootView, ivThumb, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

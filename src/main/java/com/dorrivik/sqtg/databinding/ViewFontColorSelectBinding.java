/*
 * Gives typed access to four ImageViews in the view_font_color_select layout, under a
 * ConstraintLayout root. Both inflate overloads create the layout and pass its root to bind. bind
 * finds each ImageView by id in the order black, blue, grey, red. Only when all four are found
 * does it build the instance; otherwise it throws, naming the first id it could not find.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

/**
 * The fields are final and are set only by the private constructor, which bind calls only after
 * every lookup has succeeded.
 */
public final class ViewFontColorSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivwBlack;

  @NonNull
  public final ImageView ivwBlue;

  @NonNull
  public final ImageView ivwGrey;

  @NonNull
  public final ImageView ivwRed;

  /**
   * bind is the only caller, so each argument has already been checked as non-null.
   */
  private ViewFontColorSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivwBlack, @NonNull ImageView ivwBlue, @NonNull ImageView ivwGrey,
      @NonNull ImageView ivwRed) {
    this.rootView = rootView;
    this.ivwBlack = ivwBlack;
    this.ivwBlue = ivwBlue;
    this.ivwGrey = ivwGrey;
    this.ivwRed = ivwRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFontColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFontColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_font_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFontColorSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the id that was missing.
    missingId: {
      id = R.id.ivw_black;
      ImageView ivwBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivwBlack == null) {
        break missingId;
      }

      id = R.id.ivw_blue;
      ImageView ivwBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivwBlue == null) {
        break missingId;
      }

      id = R.id.ivw_grey;
      ImageView ivwGrey = ViewBindings.findChildViewById(rootView, id);
      if (ivwGrey == null) {
        break missingId;
      }

      id = R.id.ivw_red;
      ImageView ivwRed = ViewBindings.findChildViewById(rootView, id);
      if (ivwRed == null) {
        break missingId;
      }

      // Reached only after all four lookups have succeeded. The cast fails with ClassCastException
      // if the root of the layout is not a ConstraintLayout.
      return new ViewFontColorSelectBinding((ConstraintLayout) rootView, ivwBlack, ivwBlue, ivwGrey,
          ivwRed);
    }
    // Runs only after a break. The resource name of the id that failed goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to three Buttons in the view_font_size_select layout, under a
 * ConstraintLayout root. inflate creates the layout and hands it to bind. bind looks up the big,
 * normal and small buttons in that order and builds the instance only if all three are present. If
 * one is missing, it throws NullPointerException naming that id.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

/**
 * An instance always holds three non-null buttons, because the private constructor is reached only
 * through bind.
 */
public final class ViewFontSizeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFontSizeBig;

  @NonNull
  public final Button btnFontSizeNormal;

  @NonNull
  public final Button btnFontSizeSmall;

  /**
   * The argument order matches the field order; bind passes the views in that same order.
   */
  private ViewFontSizeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFontSizeBig, @NonNull Button btnFontSizeNormal,
      @NonNull Button btnFontSizeSmall) {
    this.rootView = rootView;
    this.btnFontSizeBig = btnFontSizeBig;
    this.btnFontSizeNormal = btnFontSizeNormal;
    this.btnFontSizeSmall = btnFontSizeSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFontSizeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFontSizeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, the root is added to
    // parent by hand, so a null parent would throw there.
    View root = inflater.inflate(R.layout.view_font_size_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFontSizeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked up, so the message after a break can
    // name the exact view that is missing.
    missingId: {
      id = R.id.btn_font_size_big;
      Button btnFontSizeBig = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSizeBig == null) {
        break missingId;
      }

      id = R.id.btn_font_size_normal;
      Button btnFontSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSizeNormal == null) {
        break missingId;
      }

      id = R.id.btn_font_size_small;
      Button btnFontSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSizeSmall == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewFontSizeSelectBinding((ConstraintLayout) rootView, btnFontSizeBig,
          btnFontSizeNormal, btnFontSizeSmall);
    }
    // Only a failed lookup reaches this point. getResourceName gives the readable name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the testhtml_activity layout, a LinearLayout root holding a FontStylePanel and a
 * RichEditText from the app's html package, to typed fields. inflate builds the tree and calls
 * bind. bind looks up fontStylePanel first, then richEditText, and throws, naming the first absent
 * ID, if either is missing.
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
import com.dorrivik.sqtg.html.FontStylePanel;
import com.dorrivik.sqtg.html.RichEditText;

public final class TesthtmlActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontStylePanel fontStylePanel;

  @NonNull
  public final RichEditText richEditText;

  private TesthtmlActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontStylePanel fontStylePanel, @NonNull RichEditText richEditText) {
    this.rootView = rootView;
    this.fontStylePanel = fontStylePanel;
    this.richEditText = richEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesthtmlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesthtmlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only shapes layout parameters. addView below
    // attaches the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.testhtml_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TesthtmlActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fontStylePanel;
      // findChildViewById returns whatever type the assignment asks for. A view with this ID that
      // is not a FontStylePanel throws ClassCastException here, not the missing-view error.
      FontStylePanel fontStylePanel = ViewBindings.findChildViewById(rootView, id);
      if (fontStylePanel == null) {
        break missingId;
      }

      id = R.id.richEditText;
      RichEditText richEditText = ViewBindings.findChildViewById(rootView, id);
      if (richEditText == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // fails at this point with ClassCastException.
      return new TesthtmlActivityBinding((LinearLayout) rootView, fontStylePanel, richEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

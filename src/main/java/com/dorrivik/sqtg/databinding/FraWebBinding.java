/*
 * Binds the fra_web layout: a root LinearLayout plus one required MyWebView child. Both inflate
 * methods lead to bind, which either returns the pair or throws naming the missing ID.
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
import com.dorrivik.sqtg.view.MyWebView;

public final class FraWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWebView webView;

  private FraWebBinding(@NonNull LinearLayout rootView, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here so the returned view is the layout root; manual attachment
    // follows.
    View root = inflater.inflate(R.layout.fra_web, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraWebBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.webView;
      // Searched among rootView's children only; a non-ViewGroup root yields null and so the
      // exception.
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new FraWebBinding((LinearLayout) rootView, webView);
    }
    // Reached only after the break, with id still equal to R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds ReviewFra's return button. The constructor requires a TextView with id R.id.tvReturn in
 * source and stores it in the target. unbind nulls the field and throws IllegalStateException on a
 * second call.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class ReviewFra_ViewBinding implements Unbinder {
  private ReviewFra target;

  @UiThread
  public ReviewFra_ViewBinding(ReviewFra target, View source) {
    this.target = target;

    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;
  }
}

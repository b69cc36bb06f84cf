/*
 * Binds ShopBannerFragment's mBanner field to the view with id R.id.banner, which must be a
 * NoLoopBanner. unbind sets the field back to null and throws IllegalStateException if it is
 * called twice.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.widget.NoLoopBanner;

public class ShopBannerFragment_ViewBinding implements Unbinder {
  private ShopBannerFragment target;

  @UiThread
  public ShopBannerFragment_ViewBinding(ShopBannerFragment target, View source) {
    this.target = target;

    // The id name banner differs from the field name mBanner; the quoted text is used in the
    // lookup's error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", NoLoopBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}

/*
 * Binds VideoFragment's player field to the jz_video view, throwing with the field name if that
 * view is missing or is not a MyJzvdStd; unbind() clears it and throws IllegalStateException on a
 * second call.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.view.MyJzvdStd;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
  }
}

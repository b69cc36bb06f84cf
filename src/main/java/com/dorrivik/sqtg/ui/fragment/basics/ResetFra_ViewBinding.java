/*
 * Connects ResetFra's four view fields to the views of an inflated layout. The constructor looks
 * up each id in source, checks the view's type and writes it into the target. unbind reverses this
 * by nulling the fields and dropping the target.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class ResetFra_ViewBinding implements Unbinder {
  private ResetFra target;

  @UiThread
  public ResetFra_ViewBinding(ResetFra target, View source) {
    this.target = target;

    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etAffirmPassword = Utils.findRequiredViewAsType(source, R.id.etAffirmPassword, "field 'etAffirmPassword'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetFra target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etAffirmPassword = null;
    target.tvCommit = null;
  }
}

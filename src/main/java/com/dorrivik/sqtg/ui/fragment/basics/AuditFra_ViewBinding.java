/*
 * Binds the single tvLogin TextView of AuditFra from the layout and clears it on unbind. A layout
 * without that id throws when the binding is built.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class AuditFra_ViewBinding implements Unbinder {
  private AuditFra target;

  public AuditFra_ViewBinding(AuditFra target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditFra target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
  }
}

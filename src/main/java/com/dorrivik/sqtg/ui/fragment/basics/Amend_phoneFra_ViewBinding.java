/*
 * Connects the four view fields of Amend_phoneFra to its layout by id and nulls them on unbind.
 * Any missing or mistyped view throws during construction.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class Amend_phoneFra_ViewBinding implements Unbinder {
  private Amend_phoneFra target;

  public Amend_phoneFra_ViewBinding(Amend_phoneFra target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    Amend_phoneFra target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvConfirm = null;
  }
}

/*
 * Connects the seven view fields of Add_DiscountFra to views in its inflated layout, and clears
 * them again. ButterKnife.bind creates this class and returns it as the Unbinder that the fragment
 * stores and calls from onDestroyView.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class Add_DiscountFra_ViewBinding implements Unbinder {
  private Add_DiscountFra target;

  public Add_DiscountFra_ViewBinding(Add_DiscountFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // message names the quoted field.
    target.imDianpu = Utils.findRequiredViewAsType(source, R.id.imDianpu, "field 'imDianpu'", ImageView.class);
    target.imShangpin = Utils.findRequiredViewAsType(source, R.id.imShangpin, "field 'imShangpin'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.etAstrictMoney = Utils.findRequiredViewAsType(source, R.id.etAstrictMoney, "field 'etAstrictMoney'", EditText.class);
    target.etExpirationTime = Utils.findRequiredViewAsType(source, R.id.etExpirationTime, "field 'etExpirationTime'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    Add_DiscountFra target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imDianpu = null;
    target.imShangpin = null;
    target.tvSelect = null;
    target.etMoney = null;
    target.etAstrictMoney = null;
    target.etExpirationTime = null;
    target.tvCommit = null;
  }
}

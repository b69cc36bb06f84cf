/*
 * Connects WalletFra's six bound view fields to the layout given as source and clears them again.
 * Each lookup is required, so a missing id or a view of another type throws with the quoted field
 * name. unbind() drops the target before nulling the fields, and a second call throws
 * IllegalStateException.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class WalletFra_ViewBinding implements Unbinder {
  private WalletFra target;

  public WalletFra_ViewBinding(WalletFra target, View source) {
    this.target = target;

    target.lltixian = Utils.findRequiredViewAsType(source, R.id.lltixian, "field 'lltixian'", LinearLayout.class);
    target.llGuarantee = Utils.findRequiredViewAsType(source, R.id.llGuarantee, "field 'llGuarantee'", LinearLayout.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.llBill, "field 'llBill'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.imRecharge = Utils.findRequiredViewAsType(source, R.id.imRecharge, "field 'imRecharge'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletFra target = this.target;
    // The null target is the only record that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltixian = null;
    target.llGuarantee = null;
    target.llBill = null;
    target.tvBalance = null;
    target.tvDeposit = null;
    target.imRecharge = null;
  }
}

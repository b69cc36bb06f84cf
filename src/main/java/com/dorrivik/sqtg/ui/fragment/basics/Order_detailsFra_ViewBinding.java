/*
 * Looks up 31 views in `Order_detailsFra`'s layout by resource id and assigns each one to the
 * field of the same name. `unbind` later nulls those same 31 fields. The binding is made once,
 * with the fragment and the root view of its layout, and can be cleared only once. After that, the
 * fragment no longer holds any of the views.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class Order_detailsFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. `unbind` sets it to null, and that null is how
   * a second call is detected.
   */
  private Order_detailsFra target;

  /**
   * `source` is the view that contains every listed id. Each lookup throws if its id is missing or
   * the view is not of the requested class. The third argument names the field in that exception's
   * message.
   */
  public Order_detailsFra_ViewBinding(Order_detailsFra target, View source) {
    this.target = target;

    // The requested class is the type each value is assigned as. It must therefore match the type
    // of the field in `Order_detailsFra`: for example `RecyclerView` for `recyclerView` and
    // `LinearLayout` for `llsendDate`.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvcarriage = Utils.findRequiredViewAsType(source, R.id.tvcarriage, "field 'tvcarriage'", TextView.class);
    target.tvcouponValue = Utils.findRequiredViewAsType(source, R.id.tvcouponValue, "field 'tvcouponValue'", TextView.class);
    target.tvrealAmount = Utils.findRequiredViewAsType(source, R.id.tvrealAmount, "field 'tvrealAmount'", TextView.class);
    target.tvorderNo = Utils.findRequiredViewAsType(source, R.id.tvorderNo, "field 'tvorderNo'", TextView.class);
    target.tvplaceDate = Utils.findRequiredViewAsType(source, R.id.tvplaceDate, "field 'tvplaceDate'", TextView.class);
    target.tvmemberRemarks = Utils.findRequiredViewAsType(source, R.id.tvmemberRemarks, "field 'tvmemberRemarks'", TextView.class);
    target.tvsendDate = Utils.findRequiredViewAsType(source, R.id.tvsendDate, "field 'tvsendDate'", TextView.class);
    target.tvtakeDate = Utils.findRequiredViewAsType(source, R.id.tvtakeDate, "field 'tvtakeDate'", TextView.class);
    target.tvcancelDate = Utils.findRequiredViewAsType(source, R.id.tvcancelDate, "field 'tvcancelDate'", TextView.class);
    target.tvpayChannel = Utils.findRequiredViewAsType(source, R.id.tvpayChannel, "field 'tvpayChannel'", TextView.class);
    // The `LinearLayout` fields here and below are container rows. The remaining fields in this
    // list are `TextView`s.
    target.llsendDate = Utils.findRequiredViewAsType(source, R.id.llsendDate, "field 'llsendDate'", LinearLayout.class);
    target.lltakeDate = Utils.findRequiredViewAsType(source, R.id.lltakeDate, "field 'lltakeDate'", LinearLayout.class);
    target.llcancelDate = Utils.findRequiredViewAsType(source, R.id.llcancelDate, "field 'llcancelDate'", LinearLayout.class);
    target.tvdistrict = Utils.findRequiredViewAsType(source, R.id.tvdistrict, "field 'tvdistrict'", TextView.class);
    target.tvlocation = Utils.findRequiredViewAsType(source, R.id.tvlocation, "field 'tvlocation'", TextView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvorderStatus = Utils.findRequiredViewAsType(source, R.id.tvorderStatus, "field 'tvorderStatus'", TextView.class);
    target.tvcancelReason = Utils.findRequiredViewAsType(source, R.id.tvcancelReason, "field 'tvcancelReason'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
    // Like every field here, `llTuanzhang` takes its view from the id of the same name.
    target.llTuanzhang = Utils.findRequiredViewAsType(source, R.id.llTuanzhang, "field 'llTuanzhang'", LinearLayout.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvConsent = Utils.findRequiredViewAsType(source, R.id.tvConsent, "field 'tvConsent'", TextView.class);
    target.tvContactCourier = Utils.findRequiredViewAsType(source, R.id.tvContactCourier, "field 'tvContactCourier'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.llKehu = Utils.findRequiredViewAsType(source, R.id.llKehu, "field 'llKehu'", LinearLayout.class);
    target.llButen = Utils.findRequiredViewAsType(source, R.id.llButen, "field 'llButen'", LinearLayout.class);
    target.tvshifou = Utils.findRequiredViewAsType(source, R.id.tvshifou, "field 'tvshifou'", TextView.class);
    target.llshouhuo = Utils.findRequiredViewAsType(source, R.id.llshouhuo, "field 'llshouhuo'", LinearLayout.class);
    target.llkefu = Utils.findRequiredViewAsType(source, R.id.llkefu, "field 'llkefu'", LinearLayout.class);
    target.tvCopy1 = Utils.findRequiredViewAsType(source, R.id.tvCopy1, "field 'tvCopy1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field cleared before the views are nulled. A
    // repeat call therefore finds null and throws.
    Order_detailsFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound. None of the 31 is skipped, so the
    // fragment keeps no reference to the old view tree.
    target.recyclerView = null;
    target.tvcarriage = null;
    target.tvcouponValue = null;
    target.tvrealAmount = null;
    target.tvorderNo = null;
    target.tvplaceDate = null;
    target.tvmemberRemarks = null;
    target.tvsendDate = null;
    target.tvtakeDate = null;
    target.tvcancelDate = null;
    target.tvpayChannel = null;
    target.llsendDate = null;
    target.lltakeDate = null;
    target.llcancelDate = null;
    target.tvdistrict = null;
    // Adding a binding in the constructor needs a matching null assignment here, or that view
    // stays referenced after unbinding.
    target.tvlocation = null;
    target.tvname = null;
    target.tvorderStatus = null;
    target.tvcancelReason = null;
    target.tvLiuyan = null;
    target.llTuanzhang = null;
    target.tvRefuse = null;
    target.tvConsent = null;
    target.tvContactCourier = null;
    target.tvCopy = null;
    target.llKehu = null;
    target.llButen = null;
    target.tvshifou = null;
    target.llshouhuo = null;
    target.llkefu = null;
    target.tvCopy1 = null;
  }
}

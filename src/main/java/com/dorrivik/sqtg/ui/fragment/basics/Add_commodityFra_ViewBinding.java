/*
 * Connects 23 view fields of Add_commodityFra to views in the layout passed as source, and nulls
 * them on unbind. The constructor fills every field at once, and unbind clears the same set after
 * dropping its target reference, so both lists must change together when a view is added or
 * removed. Each field is assigned directly from this class, so none of them can be private in
 * Add_commodityFra.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.dorrivik.sqtg.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class Add_commodityFra_ViewBinding implements Unbinder {
  /**
   * Held only from construction until the first unbind; a null value marks the binding as cleared.
   */
  private Add_commodityFra target;

  /**
   * Runs while the fragment binds its freshly inflated view, so every field is set before the
   * fragment's own setup code uses them.
   */
  public Add_commodityFra_ViewBinding(Add_commodityFra target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class throws during
    // construction, with the quoted field name in the message, so the layout must contain all of
    // these views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", ChipGroup.class);
    // Four Spinner fields, nsClassifyOne through nsClassifyCommodity, each looked up by its own
    // id.
    target.nsClassifyOne = Utils.findRequiredViewAsType(source, R.id.nsClassifyOne, "field 'nsClassifyOne'", Spinner.class);
    target.nsClassifyTwo = Utils.findRequiredViewAsType(source, R.id.nsClassifyTwo, "field 'nsClassifyTwo'", Spinner.class);
    target.nsClassifyThree = Utils.findRequiredViewAsType(source, R.id.nsClassifyThree, "field 'nsClassifyThree'", Spinner.class);
    target.nsClassifyCommodity = Utils.findRequiredViewAsType(source, R.id.nsClassifyCommodity, "field 'nsClassifyCommodity'", Spinner.class);
    target.etSort = Utils.findRequiredViewAsType(source, R.id.etSort, "field 'etSort'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // Three RoundedImageView fields from the makeramen library: riVideo, riImage and
    // riCommodityImage.
    target.riVideo = Utils.findRequiredViewAsType(source, R.id.riVideo, "field 'riVideo'", RoundedImageView.class);
    target.riImage = Utils.findRequiredViewAsType(source, R.id.riImage, "field 'riImage'", RoundedImageView.class);
    target.etCommodityDescribe = Utils.findRequiredViewAsType(source, R.id.etCommodityDescribe, "field 'etCommodityDescribe'", EditText.class);
    target.riCommodityImage = Utils.findRequiredViewAsType(source, R.id.riCommodityImage, "field 'riCommodityImage'", RoundedImageView.class);
    target.tvBaocun = Utils.findRequiredViewAsType(source, R.id.tvBaocun, "field 'tvBaocun'", TextView.class);
    target.tvShangjia = Utils.findRequiredViewAsType(source, R.id.tvShangjia, "field 'tvShangjia'", TextView.class);
    target.imPinkage = Utils.findRequiredViewAsType(source, R.id.imPinkage, "field 'imPinkage'", ImageView.class);
    target.imNoPinkage = Utils.findRequiredViewAsType(source, R.id.imNoPinkage, "field 'imNoPinkage'", ImageView.class);
    target.imAddSpecification = Utils.findRequiredViewAsType(source, R.id.imAddSpecification, "field 'imAddSpecification'", ImageView.class);
    // Here the field name differs from its id: rcvImg is filled from R.id.rcv_img, so renaming
    // either side must keep this mapping.
    target.rcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'rcvImg'", RecyclerView.class);
    target.llSpecificationName = Utils.findRequiredViewAsType(source, R.id.llSpecificationName, "field 'llSpecificationName'", LinearLayout.class);
    target.llAddDeatil = Utils.findRequiredViewAsType(source, R.id.llAddDeatil, "field 'llAddDeatil'", LinearLayout.class);
    // The WebView is bound like any other view. unbind only drops the reference and does not
    // destroy it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tvBianji, "field 'tvBianji'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", ImageView.class);
  }

  @Override
  public void unbind() {
    Add_commodityFra target = this.target;
    // Throws IllegalStateException on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view without keeping references to the
    // destroyed views.
    target.recyclerView = null;
    target.flow = null;
    target.nsClassifyOne = null;
    target.nsClassifyTwo = null;
    target.nsClassifyThree = null;
    target.nsClassifyCommodity = null;
    target.etSort = null;
    target.etName = null;
    target.riVideo = null;
    target.riImage = null;
    target.etCommodityDescribe = null;
    target.riCommodityImage = null;
    target.tvBaocun = null;
    target.tvShangjia = null;
    target.imPinkage = null;
    target.imNoPinkage = null;
    target.imAddSpecification = null;
    target.rcvImg = null;
    target.llSpecificationName = null;
    target.llAddDeatil = null;
    target.webView = null;
    target.tvBianji = null;
    target.del = null;
  }
}

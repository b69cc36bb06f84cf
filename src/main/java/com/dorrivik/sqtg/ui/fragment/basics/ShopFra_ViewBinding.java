/*
 * Connects ShopFra's annotated view fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each id in source and assigns the typed view to the matching
 * field. unbind nulls every field, so the fragment holds no views after its view is destroyed. It
 * is single-use: after one unbind, the target is gone and a second call fails.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopFra_ViewBinding implements Unbinder {
  private ShopFra target;

  /**
   * Each findRequiredViewAsType call finds the id under source and casts it to the given class;
   * the description string names the field in the error raised when the view is missing or has the
   * wrong type.
   */
  public ShopFra_ViewBinding(ShopFra target, View source) {
    this.target = target;

    target.rtIcon = Utils.findRequiredViewAsType(source, R.id.rtIcon, "field 'rtIcon'", RoundedImageView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    target.etCorpName = Utils.findRequiredViewAsType(source, R.id.etCorpName, "field 'etCorpName'", EditText.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.etDetailSite = Utils.findRequiredViewAsType(source, R.id.etDetailSite, "field 'etDetailSite'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    target.etLoginPassWord = Utils.findRequiredViewAsType(source, R.id.etLoginPassWord, "field 'etLoginPassWord'", EditText.class);
    target.riBusiness = Utils.findRequiredViewAsType(source, R.id.riBusiness, "field 'riBusiness'", RoundedImageView.class);
    target.imConsent = Utils.findRequiredViewAsType(source, R.id.imConsent, "field 'imConsent'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.riLegalOne = Utils.findRequiredViewAsType(source, R.id.riLegalOne, "field 'riLegalOne'", RoundedImageView.class);
    target.riLegalTwo = Utils.findRequiredViewAsType(source, R.id.riLegalTwo, "field 'riLegalTwo'", RoundedImageView.class);
    target.riLegalThree = Utils.findRequiredViewAsType(source, R.id.riLegalThree, "field 'riLegalThree'", RoundedImageView.class);
    target.riEls = Utils.findRequiredViewAsType(source, R.id.riEls, "field 'riEls'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ShopFra target = this.target;
    // A second unbind finds target already null and throws, so it runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding itself no
    // longer holds the fragment.
    this.target = null;

    // Nulling every field releases the views; after this, ShopFra code that touches a bound field
    // gets null.
    target.rtIcon = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.etShopName = null;
    target.etCorpName = null;
    target.tvSite = null;
    target.etDetailSite = null;
    target.etPhoneNumber = null;
    target.etCode = null;
    target.etInviteCode = null;
    target.etLoginPassWord = null;
    target.riBusiness = null;
    target.imConsent = null;
    target.tvAgreement = null;
    target.riLegalOne = null;
    target.riLegalTwo = null;
    target.riLegalThree = null;
    target.riEls = null;
  }
}

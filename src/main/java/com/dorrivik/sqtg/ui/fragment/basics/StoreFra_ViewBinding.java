/*
 * Connects the view fields of StoreFra to views in its layout by id and later clears them, in the
 * same pattern as SpecificationFra_ViewBinding. The constructor needs source to contain every
 * listed id with a view of the stated class, or the lookup throws; unbind sets each field back to
 * null and allows only one call.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.angmarch.views.NiceSpinner;

/**
 * 描述：基本资料--->商家资料
 */
public class StoreFra_ViewBinding implements Unbinder {
    private StoreFra target;

    @UiThread
    public StoreFra_ViewBinding(StoreFra target, View source) {
        this.target = target;

        // Each lookup casts to the class given as the last argument, so that class must match both
        // the layout view and the field type declared in StoreFra.
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        target.riLogo = Utils.findRequiredViewAsType(source, R.id.riLogo, "field 'riLogo'", RoundedImageView.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
        // The view for etShopClassify is cast to NiceSpinner and the one for etLegalName to
        // TextView, so the layout must use those classes for these ids.
        target.etShopClassify = Utils.findRequiredViewAsType(source, R.id.etShopClassify, "field 'etShopClassify'", NiceSpinner.class);
        target.etLegalName = Utils.findRequiredViewAsType(source, R.id.etLegalName, "field 'etLegalName'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        // Field name and id differ here, with et_commission_rate as the id, so renaming either
        // side means changing this line too; lb_intro below is the same.
        target.etCommissionRate = Utils.findRequiredViewAsType(source, R.id.et_commission_rate, "field 'etCommissionRate'", EditText.class);
        target.etDeatilSite = Utils.findRequiredViewAsType(source, R.id.etDeatilSite, "field 'etDeatilSite'", EditText.class);
        target.riIdentityOne = Utils.findRequiredViewAsType(source, R.id.riIdentityOne, "field 'riIdentityOne'", RoundedImageView.class);
        target.riIdentityTwo = Utils.findRequiredViewAsType(source, R.id.riIdentityTwo, "field 'riIdentityTwo'", RoundedImageView.class);
        target.riIdentityThree = Utils.findRequiredViewAsType(source, R.id.riIdentityThree, "field 'riIdentityThree'", RoundedImageView.class);
        target.riBusiness = Utils.findRequiredViewAsType(source, R.id.riBusiness, "field 'riBusiness'", RoundedImageView.class);
        target.tvInputMessage = Utils.findRequiredViewAsType(source, R.id.tvInputMessage, "field 'tvInputMessage'", TextView.class);
        target.riMessage = Utils.findRequiredViewAsType(source, R.id.riMessage, "field 'riMessage'", RoundedImageView.class);
        // The WebView is a required lookup as well, so a layout without R.id.webView fails at bind
        // time.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.llAddDeatil = Utils.findRequiredViewAsType(source, R.id.llAddDeatil, "field 'llAddDeatil'", LinearLayout.class);
        target.riBeijing = Utils.findRequiredViewAsType(source, R.id.riBeijing, "field 'riBeijing'", RoundedImageView.class);
        target.lbIntro = Utils.findRequiredViewAsType(source, R.id.lb_intro, "field 'lbIntro'", TextView.class);
        target.etIntro = Utils.findRequiredViewAsType(source, R.id.etIntro, "field 'etIntro'", EditText.class);
        target.etshouhuoren = Utils.findRequiredViewAsType(source, R.id.etshouhuoren, "field 'etshouhuoren'", EditText.class);
        target.etdianhua = Utils.findRequiredViewAsType(source, R.id.etdianhua, "field 'etdianhua'", EditText.class);
        target.etdizhi = Utils.findRequiredViewAsType(source, R.id.etdizhi, "field 'etdizhi'", EditText.class);
        target.etbeizhu = Utils.findRequiredViewAsType(source, R.id.etbeizhu, "field 'etbeizhu'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFra target = this.target;
        // Clearing target first makes any repeated unbind call end in this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled so StoreFra keeps no view references; a field added to the
        // constructor needs its own line here.
        target.tvCommit = null;
        target.riLogo = null;
        target.etShopName = null;
        target.etShopClassify = null;
        target.etLegalName = null;
        target.tvSite = null;
        target.etCommissionRate = null;
        target.etDeatilSite = null;
        target.riIdentityOne = null;
        target.riIdentityTwo = null;
        target.riIdentityThree = null;
        target.riBusiness = null;
        target.tvInputMessage = null;
        target.riMessage = null;
        target.webView = null;
        target.llAddDeatil = null;
        target.riBeijing = null;
        target.lbIntro = null;
        target.etIntro = null;
        target.etshouhuoren = null;
        target.etdianhua = null;
        target.etdizhi = null;
        target.etbeizhu = null;
    }
}

/*
 * Binds the home fragment's title bar, tiles, text fields, refresh layout and action-menu view
 * from an inflated layout into its fields, then clears each of them in unbind so the fragment
 * stops holding views.
 */
package com.dorrivik.sqtg.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFra_ViewBinding implements Unbinder {
    private HomeFra target;

    /**
     * The target is stored first so that unbind can find it later; views are looked up in source,
     * the inflated root.
     */
    public HomeFra_ViewBinding(HomeFra target, View source) {this.target = target;


        // Each typed lookup throws at once, naming the field, if the id is missing or the view has
        // another class, so a layout change shows up at bind time and not as a later null.
        target.titleBar = Utils.findRequiredViewAsType(source,R.id.title_bar,"field 'titleBar'",ConstraintLayout.class);
        target.imCommodity = Utils.findRequiredViewAsType(source, R.id.imCommodity, "field 'imCommodity'", ImageView.class);
        target.imkaiguan= Utils.findRequiredViewAsType(source, R.id.imkaiguan, "field 'imkaiguan'", ImageView.class);
        target.imClassify = Utils.findRequiredViewAsType(source, R.id.im_classify, "field 'imClassify'", ImageView.class);
        target.llwallet = Utils.findRequiredViewAsType(source, R.id.llwallet, "field 'llwallet'", LinearLayout.class);
        target.imEvaluate = Utils.findRequiredViewAsType(source, R.id.imEvaluate, "field 'imEvaluate'", ImageView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
        target.imorder = Utils.findRequiredViewAsType(source, R.id.imorder, "field 'imorder'", ImageView.class);
        target.llbill = Utils.findRequiredViewAsType(source, R.id.llbill, "field 'llbill'", LinearLayout.class);
        target.llCommodity = Utils.findRequiredViewAsType(source, R.id.llCommodity, "field 'llCommodity'", LinearLayout.class);
        target.llFeight = Utils.findRequiredViewAsType(source, R.id.llFeight, "field 'llFeight'", LinearLayout.class);
        target.tvtoday = Utils.findRequiredViewAsType(source, R.id.tvtoday, "field 'tvtoday'", TextView.class);
        target.tvtotalEarnings = Utils.findRequiredViewAsType(source, R.id.tvtotalEarnings, "field 'tvtotalEarnings'", TextView.class);
        target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        // The action menu is found without a type check because the field is a plain View; only
        // its presence is required.
        target.imgActionMenu = Utils.findRequiredView(source, R.id.img_action_more, "field 'imgActionMenu'");
    }

    @Override
    public void unbind() {
        // A second unbind throws because the first one cleared target; each field set in the
        // constructor must also be nulled here, or the fragment would keep that view after unbind.
        HomeFra target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.imCommodity = null;
        target.imkaiguan=null;
        target.imClassify = null;
        target.llwallet = null;
        target.imEvaluate = null;
        target.llDiscount = null;
        target.imorder = null;
        target.llbill = null;
        target.llCommodity = null;
        target.llFeight = null;
        target.tvtoday = null;
        target.tvtotalEarnings = null;
        target.tvname = null;
        target.tvState = null;
        target.smart = null;
        target.imgActionMenu = null;
    }
}

/*
 * Connects UserinfoFra's bound view fields to the inflated layout and later disconnects them. The
 * constructor looks each id up in source and casts the view to the field's type;
 * findRequiredViewAsType throws with the quoted field name when a view is missing or of the wrong
 * type. unbind() clears the target first and then sets every bound field to null, so the fragment
 * holds no views after onDestroyView.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserinfoFra_ViewBinding implements Unbinder {
  private UserinfoFra target;

  public UserinfoFra_ViewBinding(UserinfoFra target, View source) {
    this.target = target;

    // Every id here must exist in the layout passed as source, since each lookup is required.
    target.riLogo = Utils.findRequiredViewAsType(source, R.id.roundedImageView1, "field 'riLogo'", RoundedImageView.class);
    target.llLogo = Utils.findRequiredViewAsType(source, R.id.llView1, "field 'llLogo'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llView3, "field 'llName'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvMobile'", TextView.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.llView4, "field 'llMobile'", LinearLayout.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvDistrict'", TextView.class);
    target.llDistrict = Utils.findRequiredViewAsType(source, R.id.llView5, "field 'llDistrict'", LinearLayout.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'etLocation'", EditText.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llView6, "field 'llLocation'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    UserinfoFra target = this.target;
    // A cleared target marks a second unbind, which is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riLogo = null;
    target.llLogo = null;
    target.llName = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.tvDistrict = null;
    target.llDistrict = null;
    target.etLocation = null;
    target.llLocation = null;
    target.etName = null;
  }
}

package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Assigns each bound view of UserinfoFra by id. findRequiredViewAsType throws if a view is missing
 * or has another type, so layout ids and view types must match the field declarations.
 */
public class UserinfoFra_ViewBinding implements Unbinder {
  private UserinfoFra target;

  public UserinfoFra_ViewBinding(UserinfoFra target, View source) {
    this.target = target;

    target.roundedImageView1 = Utils.findRequiredViewAsType(source, R.id.roundedImageView1, "field 'roundedImageView1'", RoundedImageView.class);
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.llView1, "field 'llView1'", LinearLayout.class);
    target.llView3 = Utils.findRequiredViewAsType(source, R.id.llView3, "field 'llView3'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.llView4 = Utils.findRequiredViewAsType(source, R.id.llView4, "field 'llView4'", LinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.llView5 = Utils.findRequiredViewAsType(source, R.id.llView5, "field 'llView5'", LinearLayout.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.llView6 = Utils.findRequiredViewAsType(source, R.id.llView6, "field 'llView6'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    UserinfoFra target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree.
    target.roundedImageView1 = null;
    target.llView1 = null;
    target.llView3 = null;
    target.tv2 = null;
    target.llView4 = null;
    target.tv3 = null;
    target.llView5 = null;
    target.edit1 = null;
    target.llView6 = null;
    target.etName = null;
  }
}

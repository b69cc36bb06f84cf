/*
 * Binds the registration fragment's account, code, get-code, password and confirm views from an
 * inflated layout into its fields, and releases them in unbind.
 */
package com.dorrivik.sqtg.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class RegisterFra_ViewBinding implements Unbinder {
    private RegisterFra target;

    public RegisterFra_ViewBinding(RegisterFra target, View source) {this.target = target;


        // Each lookup throws at once, naming the field, if the id is missing or the view has
        // another class.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the first clears this.target before nulling the fragment's
        // view fields.
        RegisterFra target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etAccount = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPsw = null;
        target.tvConfirm = null;
    }
}

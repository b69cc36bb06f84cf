/*
 * Holds the views of the dialog_change_phone_number layout: an old and a new phone number, each
 * with an SMS code field and a send button, plus cancel and submit. inflate builds the tree, and
 * bind resolves all eight views by id into final fields. The constructor is private, so bind is
 * the only way to get an instance, and it either returns every view or throws.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class DialogChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNewPhoneNumber;

  @NonNull
  public final EditText etNewSmsCode;

  @NonNull
  public final EditText etOldPhoneNumber;

  @NonNull
  public final EditText etOldSmsCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSendNewSmsCode;

  @NonNull
  public final TextView tvSendOldSmsCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Arguments follow the field order, and since several share one type, swapping the two EditText
   * pairs or the TextViews when calling from bind would still compile.
   */
  private DialogChangePhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNewPhoneNumber, @NonNull EditText etNewSmsCode, @NonNull EditText etOldPhoneNumber, @NonNull EditText etOldSmsCode, @NonNull TextView tvCancel, @NonNull TextView tvSendNewSmsCode, @NonNull TextView tvSendOldSmsCode, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etNewPhoneNumber = etNewPhoneNumber;
    this.etNewSmsCode = etNewSmsCode;
    this.etOldPhoneNumber = etOldPhoneNumber;
    this.etOldSmsCode = etOldSmsCode;
    this.tvCancel = tvCancel;
    this.tvSendNewSmsCode = tvSendNewSmsCode;
    this.tvSendOldSmsCode = tvSendOldSmsCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout size attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_phone_number, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it may be null only while attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhoneNumberBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order from et_new_phone_number to tv_submit, and the first view not
    // found breaks out with id still set to it. For example, if tv_cancel is absent, the error
    // names tv_cancel and the later views are never checked.
    int id;
    missingId: {
      id = R.id.et_new_phone_number;
      EditText etNewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_new_sms_code;
      EditText etNewSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewSmsCode == null) {
        break missingId;
      }

      id = R.id.et_old_phone_number;
      EditText etOldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_old_sms_code;
      EditText etOldSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etOldSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_send_new_sms_code;
      TextView tvSendNewSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNewSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_send_old_sms_code;
      TextView tvSendOldSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOldSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogChangePhoneNumberBinding((ConstraintLayout) rootView, etNewPhoneNumber, etNewSmsCode, etOldPhoneNumber, etOldSmsCode, tvCancel, tvSendNewSmsCode, tvSendOldSmsCode, tvSubmit);
    }
    // getResourceName gives the full name in package:type/entry form, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_zhuanfa layout, a LinearLayout root holding two text inputs and four text views,
 * to typed fields. inflate builds the tree and passes it to bind. bind resolves each child by
 * resource ID and stops at the first one it cannot find. Field names are camel-case forms of the
 * layout IDs, such as dialog_action_cancle becoming dialogActionCancle, while error messages use
 * the resource names. llLl is the root itself.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class PopupZhuanfaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogActionCancle;

  @NonNull
  public final TextView dialogActionConfirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llLl;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  private PopupZhuanfaBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogActionCancle,
      @NonNull TextView dialogActionConfirm, @NonNull EditText etCode, @NonNull EditText etName,
      @NonNull LinearLayout llLl, @NonNull TextView tvContext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogActionCancle = dialogActionCancle;
    this.dialogActionConfirm = dialogActionConfirm;
    this.etCode = etCode;
    this.etName = etName;
    this.llLl = llLl;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupZhuanfaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupZhuanfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only provides layout parameters. addView
    // attaches the view when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_zhuanfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupZhuanfaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the failed one. If tv_title
    // alone is absent, the message ends with the resource name containing tv_title, not the field
    // name tvTitle, because getResourceName reads the resource table.
    missingId: {
      id = R.id.dialog_action_cancle;
      TextView dialogActionCancle = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionCancle == null) {
        break missingId;
      }

      id = R.id.dialog_action_confirm;
      TextView dialogActionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionConfirm == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // llLl is simply the root cast to LinearLayout. A root of another class throws
      // ClassCastException here, before tv_context is checked.
      LinearLayout llLl = (LinearLayout) rootView;

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, because the two cancel and
      // confirm text views and the two inputs share types and would compile if swapped.
      return new PopupZhuanfaBinding((LinearLayout) rootView, dialogActionCancle,
          dialogActionConfirm, etCode, etName, llLl, tvContext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

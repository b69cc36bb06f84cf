/*
 * Binds the popup_home_action_menu layout, a CardView root holding two text views, to typed
 * fields. inflate creates the view tree and hands it to bind. bind finds both children or throws,
 * so a constructed instance never holds a null field.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class PopupHomeActionMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvGoodsCopy;

  @NonNull
  public final TextView tvGoodsCopyRecord;

  private PopupHomeActionMenuBinding(@NonNull CardView rootView, @NonNull TextView tvGoodsCopy,
      @NonNull TextView tvGoodsCopyRecord) {
    this.rootView = rootView;
    this.tvGoodsCopy = tvGoodsCopy;
    this.tvGoodsCopyRecord = tvGoodsCopyRecord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and any given parent only shapes
    // the layout parameters. The explicit addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_home_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeActionMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_goods_copy is found but tv_goods_copy_record is not, id still holds the second ID at
    // the break, and the exception names that resource.
    missingId: {
      id = R.id.tv_goods_copy;
      TextView tvGoodsCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCopy == null) {
        break missingId;
      }

      id = R.id.tv_goods_copy_record;
      TextView tvGoodsCopyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCopyRecord == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a CardView, and it runs only
      // after both lookups have passed.
      return new PopupHomeActionMenuBinding((CardView) rootView, tvGoodsCopy, tvGoodsCopyRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three text views of an item_for_goods_copy_record row, a LinearLayout holding a title,
 * a copy time and copy details. inflate creates the row and calls bind. bind looks each view up by
 * id in a fixed order and returns the binding only if all three are present. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class ItemForGoodsCopyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyInfo;

  @NonNull
  public final TextView tvCopyTime;

  @NonNull
  public final TextView tvTitle;

  private ItemForGoodsCopyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCopyInfo, @NonNull TextView tvCopyTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCopyInfo = tvCopyInfo;
    this.tvCopyTime = tvCopyTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForGoodsCopyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForGoodsCopyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the row itself; attaching, when asked
    // for, is a separate addView on the parent, which must then not be null.
    View root = inflater.inflate(R.layout.item_for_goods_copy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForGoodsCopyRecordBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, breaking out of the block leaves the id of the
    // first absent view for the message below.
    missingId: {
      id = R.id.tv_copy_info;
      TextView tvCopyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInfo == null) {
        break missingId;
      }

      id = R.id.tv_copy_time;
      TextView tvCopyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind accepts only the row's LinearLayout root; another view type fails in this cast.
      return new ItemForGoodsCopyRecordBinding((LinearLayout) rootView, tvCopyInfo, tvCopyTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

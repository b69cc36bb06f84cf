/*
 * Binds the three required views of tuikuanliuyanfragment_layout, held under a NestedScrollView
 * root. Both inflate overloads create the layout and hand it to bind. bind looks up edit1, okID
 * and rcv_img in that order and throws NullPointerException naming the first id it cannot find.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class TuikuanliuyanfragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final TextView okID;

  @NonNull
  public final RecyclerView rcvImg;

  /**
   * Private; bind is its only caller, and it calls it only after all three views are found.
   */
  private TuikuanliuyanfragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edit1, @NonNull TextView okID, @NonNull RecyclerView rcvImg) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.okID = okID;
    this.rcvImg = rcvImg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TuikuanliuyanfragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuikuanliuyanfragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach. If attachToParent is true, the root is added by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.tuikuanliuyanfragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuikuanliuyanfragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.okID;
      TextView okID = ViewBindings.findChildViewById(rootView, id);
      if (okID == null) {
        break missingId;
      }

      // The field rcvImg is filled from the resource id rcv_img.
      id = R.id.rcv_img;
      RecyclerView rcvImg = ViewBindings.findChildViewById(rootView, id);
      if (rcvImg == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a NestedScrollView, or ClassCastException
      // is thrown.
      return new TuikuanliuyanfragmentLayoutBinding((NestedScrollView) rootView, edit1, okID,
          rcvImg);
    }
    // getResourceName turns the failed int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

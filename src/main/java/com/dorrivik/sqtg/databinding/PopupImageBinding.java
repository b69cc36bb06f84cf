/*
 * Binds the popup_image layout, a LinearLayout root with three text views, to typed fields.
 * inflate builds the view tree and calls bind. bind resolves each child by ID and either returns a
 * complete binding or throws, naming the first view it could not find. llLl refers to the root
 * itself, so llLl and getRoot return the same object.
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

public final class PopupImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLl;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvpuAway;

  private PopupImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLl,
      @NonNull TextView tvEnsure, @NonNull TextView tvSold, @NonNull TextView tvpuAway) {
    this.rootView = rootView;
    this.llLl = llLl;
    this.tvEnsure = tvEnsure;
    this.tvSold = tvSold;
    this.tvpuAway = tvpuAway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent, when given, only provides layout parameters.
    // Attaching happens only through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first and is not an ID lookup, so id gets its first value at tvEnsure.
    // Every break follows an assignment, so the error text always has an ID to name.
    missingId: {
      LinearLayout llLl = (LinearLayout) rootView;

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvSold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.tvpuAway;
      TextView tvpuAway = ViewBindings.findChildViewById(rootView, id);
      if (tvpuAway == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, so the llLl and rootView fields hold the same
      // view.
      return new PopupImageBinding((LinearLayout) rootView, llLl, tvEnsure, tvSold, tvpuAway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

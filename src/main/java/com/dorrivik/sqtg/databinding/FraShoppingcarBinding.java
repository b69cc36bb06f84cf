/*
 * Binds the fra_shoppingcar layout, holding its root LinearLayout and eleven required children,
 * among them a RecyclerView and a SmartRefreshLayout. Creation runs from either inflate overload
 * into bind, which checks each child in declaration order. bind returns a fully populated instance
 * or throws on the first absent one. As in the other bindings, the private constructor makes bind
 * the only source of instances.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FraShoppingcarBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Type from the SmartRefreshLayout library; its pull and load callbacks are set up by whoever
   * holds this binding.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNoData;

  /**
   * The lowercase spelling after tv matches the layout ID R.id.tvcreateDate exactly, as does the
   * spelling of the next two fields.
   */
  @NonNull
  public final TextView tvcreateDate;

  @NonNull
  public final TextView tvmessageType;

  @NonNull
  public final TextView tvtitle;

  /**
   * Reached only through bind, once all eleven views have been found.
   */
  private FraShoppingcarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llSystem,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCount, @NonNull TextView tvEdit, @NonNull TextView tvNoData,
      @NonNull TextView tvcreateDate, @NonNull TextView tvmessageType, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.llSystem = llSystem;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.tvNoData = tvNoData;
    this.tvcreateDate = tvcreateDate;
    this.tvmessageType = tvmessageType;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraShoppingcarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraShoppingcarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned view is this layout's root; the parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fra_shoppingcar, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraShoppingcarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    // Any break jumps past the return to the exception, and id then holds the ID that was being
    // looked up.
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Looked up like any other child, so it must sit below one of rootView's children rather
      // than be the root.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvcreateDate;
      TextView tvcreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvcreateDate == null) {
        break missingId;
      }

      id = R.id.tvmessageType;
      TextView tvmessageType = ViewBindings.findChildViewById(rootView, id);
      if (tvmessageType == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast matches the root type the getter declares.
      return new FraShoppingcarBinding((LinearLayout) rootView, ivNoData, llNoData, llSystem,
          recyclerView, refreshLayout, tvCount, tvEdit, tvNoData, tvcreateDate, tvmessageType,
          tvtitle);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

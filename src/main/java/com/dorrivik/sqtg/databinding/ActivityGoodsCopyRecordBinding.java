/*
 * Binds the activity_goods_copy_record layout, a ConstraintLayout containing a SmartRefreshLayout,
 * a RecyclerView, a Toolbar and a title TextView. inflate creates the views unattached, adds them
 * to the parent only if asked, and passes the root to bind. bind finds the four children in a
 * fixed order. If one is absent it throws a NullPointerException that names that view, so a
 * returned binding never has a null field.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityGoodsCopyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityGoodsCopyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refresher, @NonNull RecyclerView rvRecord,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.rvRecord = rvRecord;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsCopyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsCopyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.activity_goods_copy_record, parent, false);
    if (attachToParent) {
      // addView is called directly on parent, so true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsCopyRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared error path while id keeps the
    // failing ID. For example, if rv_record is missing, id holds rv_record and the toolbar and
    // title are never searched.
    missingId: {
      // The refresher is looked up first, so its absence is reported even if other views are also
      // missing.
      id = R.id.refresher;
      SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout rather than looked up; a root of another type throws
      // ClassCastException.
      return new ActivityGoodsCopyRecordBinding((ConstraintLayout) rootView, refresher, rvRecord,
          toolbar, tvTitle);
    }
    // Only reachable by a break; the message names the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

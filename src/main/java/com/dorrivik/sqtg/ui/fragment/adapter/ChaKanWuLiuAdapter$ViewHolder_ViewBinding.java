/*
 * Wires the three view fields of a ChaKanWuLiuAdapter row holder to the views found by id: the
 * icon, tv1 as tvContent and tv2 as tvTime. unbind() clears those fields and forgets the holder. A
 * second unbind throws IllegalStateException, because target is already null.
 */
package com.dorrivik.sqtg.ui.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class ChaKanWuLiuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChaKanWuLiuAdapter.ViewHolder target;

  public ChaKanWuLiuAdapter$ViewHolder_ViewBinding(ChaKanWuLiuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageState = Utils.findRequiredViewAsType(source, R.id.imageState, "field 'imageState'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChaKanWuLiuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageState = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}

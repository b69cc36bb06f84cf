/*
 * Binds the four children of an item_for_goods_copy_shop_info row: a check mark, a shop picture,
 * the shop name and its address. Both inflate overloads end in bind. bind resolves each child by
 * id under the ConstraintLayout root and constructs the binding only when all four are found. A
 * missing child ends binding with a NullPointerException carrying that child's resource name.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;

public final class ItemForGoodsCopyShopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  private ItemForGoodsCopyShopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgShop, @NonNull TextView tvShopAddress,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgShop = imgShop;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForGoodsCopyShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForGoodsCopyShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row detached so it is what gets bound; the parent only provides
    // layout parameters here.
    View root = inflater.inflate(R.layout.item_for_goods_copy_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForGoodsCopyShopInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id always holds the one being tried, so the error path
    // reports the first absent view.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = ViewBindings.findChildViewById(rootView, id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given this layout's root and not one
      // of its children.
      return new ItemForGoodsCopyShopInfoBinding((ConstraintLayout) rootView, imgCheck, imgShop,
          tvShopAddress, tvShopName);
    }
    // The exception message uses the resource name rather than the raw integer id, so the missing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

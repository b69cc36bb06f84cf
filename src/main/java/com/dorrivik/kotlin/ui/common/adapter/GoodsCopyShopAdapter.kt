/*
 * Lists shops for the goods-copy flow and reports which one the user taps. It reuses a shop row
 * layout that contains a check icon. Each bind hides that icon and sets the logo's start margin to
 * zero, so the rows look like plain entries. A tap passes the row's ShopInfo to onItemClick. No
 * selection state is kept here, so choosing a shop is left to the listener.
 */
package com.dorrivik.kotlin.ui.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.dorrivik.kotlin.api.resp.ShopInfo
import com.dorrivik.kotlin.core.ui.adapter.BaseRecyclerAdapter
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.ItemForGoodsCopyShopInfoBinding
import com.dorrivik.sqtg.utils.GlideUtil

class GoodsCopyShopAdapter(ctx: Context, dataSource: MutableList<ShopInfo>) : BaseRecyclerAdapter<ShopInfo, GoodsCopyShopAdapter.GoodsCopyShopViewHolder>(ctx, dataSource) {

    /**
     * Receives the tapped row's ShopInfo; while null, taps do nothing.
     */
    var onItemClick: ((ShopInfo) -> Unit)? = null

    inner class GoodsCopyShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val itemBinding: ItemForGoodsCopyShopInfoBinding by ViewHolderViewBinding(ItemForGoodsCopyShopInfoBinding::class.java)

        fun bindValue(itemData: ShopInfo) {
            itemBinding.apply {
                // Hidden on every bind because this list only reports taps and shows no selection.
                imgCheck.visibility = View.GONE

                // Zeroing the start margin lets the logo sit at the row edge once the check icon
                // is gone.
                imgShop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = 0
                }

                GlideUtil.setImag(context, itemData.logo, imgShop)
                tvShopName.text = itemData.name
                tvShopAddress.text = itemData.location

                root.setOnClickListener {
                    onItemClick?.invoke(itemData)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsCopyShopViewHolder {
        return GoodsCopyShopViewHolder(layoutInflater.inflate(R.layout.item_for_goods_copy_shop_info, parent, false))
    }

    override fun onBindViewHolder(holder: GoodsCopyShopViewHolder, position: Int) {
        // Indexes with bindingAdapterPosition rather than the position argument.
        holder.bindValue(dataSource[holder.bindingAdapterPosition])
    }
}

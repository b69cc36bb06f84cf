/*
 * Renders a selectable list of shop goods, each row showing a check icon from the item's
 * isSelected flag, its image, name and price. Tapping a row flips that flag on the ShopGoodsInfo
 * object itself, rebinds the row and then calls onSelectedChanged. The selection lives only on the
 * items in dataSource, so selectedCount, isSelectedAll and selectedGoodsIds rescan that list on
 * every read and reflect a tap at once. setSelectedAll overwrites every flag, redraws all rows and
 * fires the same callback.
 */
package com.dorrivik.kotlin.ui.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.dorrivik.kotlin.api.resp.ShopGoodsInfo
import com.dorrivik.kotlin.core.ui.adapter.BaseRecyclerAdapter
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.ItemForGoodsCopyGoodsInfoBinding
import com.dorrivik.sqtg.utils.GlideUtil
import java.math.RoundingMode

class GoodsCopyGoodsAdapter(ctx: Context, dataSource: MutableList<ShopGoodsInfo>) :
    BaseRecyclerAdapter<ShopGoodsInfo, GoodsCopyGoodsAdapter.GoodsCopyGoodsViewHolder>(ctx, dataSource) {

    /**
     * Called after each selection change, from a row tap or from setSelectedAll, so a listener can
     * re-read the counts below.
     */
    var onSelectedChanged: (() -> Unit)? = null

    inner class GoodsCopyGoodsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val itemBinding: ItemForGoodsCopyGoodsInfoBinding by ViewHolderViewBinding(ItemForGoodsCopyGoodsInfoBinding::class.java)

        fun bindValue(position: Int, itemData: ShopGoodsInfo) {
            itemBinding.apply {
                imgCheck.setImageResource(
                    if (itemData.isSelected) {
                        R.mipmap.xuanze_se
                    } else {
                        R.mipmap.xuanze
                    }
                )
                GlideUtil.setImag(context, itemData.image, imgGoods)
                tvGoodsName.text = itemData.name

                // Rounds to two decimals half-up, so a price of 12.345 shows as ￥12.35 and 5 shows
                // as ￥5.00.
                tvGoodsPrice.text = "￥" + itemData.price?.setScale(2, RoundingMode.HALF_UP)

                root.setOnClickListener {
                    itemData.isSelected = !itemData.isSelected
                    // Rebinding the row redraws the check icon from the flag that was just
                    // flipped.
                    notifyItemChanged(position)
                    onSelectedChanged?.invoke()
                }
            }
        }
    }

    /**
     * Rescans the whole list on every read, so it stays correct after taps or setSelectedAll
     * without extra bookkeeping.
     */
    val selectedCount: Int get() = dataSource.filter { it.isSelected }.size

    /**
     * An empty list reports false, so a select-all control stays unchecked when there is nothing
     * to pick.
     */
    val isSelectedAll: Boolean get() = dataSource.isNotEmpty() && dataSource.all { it.isSelected }

    /**
     * Selected items with a null id are dropped, so this can be shorter than selectedCount.
     */
    val selectedGoodsIds: List<String> get() = dataSource.filter { it.isSelected }.mapNotNull { it.id }

    fun setSelectedAll(isSelectedAll: Boolean) {
        dataSource.forEach { it.isSelected = isSelectedAll }
        // Every row's icon may change, so all rows are redrawn rather than a single one.
        notifyDataSetChanged()
        onSelectedChanged?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsCopyGoodsViewHolder {
        return GoodsCopyGoodsViewHolder(layoutInflater.inflate(R.layout.item_for_goods_copy_goods_info, parent, false))
    }

    override fun onBindViewHolder(holder: GoodsCopyGoodsViewHolder, position: Int) {
        // Uses bindingAdapterPosition for both the index and the position later passed to
        // notifyItemChanged.
        holder.bindValue(holder.bindingAdapterPosition, dataSource[holder.bindingAdapterPosition])
    }
}

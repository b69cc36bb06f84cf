/*
 * Shows past goods-copy records as read-only rows, each with the record title, the creation date
 * text and a label giving how many goods were copied that time. The adapter is built from a
 * context alone, so rows come from whatever list the base adapter holds, and rows have no click
 * handling.
 */
package com.dorrivik.kotlin.ui.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.dorrivik.kotlin.api.resp.GoodsCopyRecordInfo
import com.dorrivik.kotlin.core.ui.adapter.BaseRecyclerAdapter
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.ItemForGoodsCopyRecordBinding

class GoodsCopyRecordAdapter (ctx: Context) : BaseRecyclerAdapter<GoodsCopyRecordInfo, GoodsCopyRecordAdapter.GoodsCopyViewHolder>(ctx) {

    /**
     * A nested rather than inner class, since binding a row needs nothing from the adapter.
     */
    class GoodsCopyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding: ItemForGoodsCopyRecordBinding by ViewHolderViewBinding(ItemForGoodsCopyRecordBinding::class.java)

        fun setValue(itemData: GoodsCopyRecordInfo) {
            itemBinding.apply {
                tvTitle.text = itemData.title
                tvCopyTime.text = itemData.createDate
                // The label text means "number of goods copied this time", followed by the
                // record's count.
                tvCopyInfo.text = "本次复制商品数：${itemData.count}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsCopyViewHolder =
        GoodsCopyViewHolder(layoutInflater.inflate(R.layout.item_for_goods_copy_record, parent, false))

    override fun onBindViewHolder(holder: GoodsCopyViewHolder, position: Int) {
        // Indexes with bindingAdapterPosition instead of the position argument.
        holder.setValue(dataSource[holder.bindingAdapterPosition])
    }
}

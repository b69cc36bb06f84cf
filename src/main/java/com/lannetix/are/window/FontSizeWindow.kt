/*
 * Shows a full-width popup with a two-row grid of font-size cells that scrolls sideways, and
 * reports the tapped size to pickerListener. It reuses the colour popup's layout binding.
 * FontSizeAdapter reads fontSizes and pickerListener from the enclosing window. Replacing
 * fontSizes refreshes the grid through its setter. The first cell is a reset cell that reports 0.
 */
package com.lannetix.are.window

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannetix.are.R
import com.lannetix.are.databinding.PopupWindowColorBinding

class FontSizeWindow constructor(context: Context) : PopupWindow(context) {

    /**
     * Assigned in initView during construction. The fontSizes setter depends on it, which works
     * because the property initialiser does not run the setter.
     */
    lateinit var binding: PopupWindowColorBinding
    var pickerListener: PickerListener? = null
    /**
     * The default holds 20 sizes. Entry 0 (17) is never shown or reported, since position 0
     * becomes the reset cell.
     */
    var fontSizes: Array<Int> = arrayOf(17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)
        set(value) {
            field = value
            // Redraws every cell so that the new values and count take effect.
            if (binding.rvPalette.adapter != null) {
                binding.rvPalette.adapter!!.notifyDataSetChanged()
            }
        }

    init {
        this.initView(context)
    }

    private fun initView(context: Context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding = PopupWindowColorBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        binding.rvPalette.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        binding.rvPalette.adapter = FontSizeAdapter()
    }

    inner class FontSizeAdapter : RecyclerView.Adapter<FontSizeAdapter.FontSizeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSizeHolder {
            val params = RecyclerView.LayoutParams(
                (30 * parent.context.resources.displayMetrics.density).toInt(),
                (30 * parent.context.resources.displayMetrics.density).toInt()
            )
            val view = TextView(parent.context)
            params.leftMargin = (5 * parent.context.resources.displayMetrics.density).toInt()
            params.rightMargin = (5 * parent.context.resources.displayMetrics.density).toInt()
            params.topMargin = (5 * parent.context.resources.displayMetrics.density).toInt()
            params.bottomMargin = (5 * parent.context.resources.displayMetrics.density).toInt()
            view.gravity = Gravity.CENTER
            view.layoutParams = params
            // Unlike the colour swatches, every cell keeps the same background, so binding only
            // has to set the text.
            view.setBackgroundResource(R.drawable.shape_board_bg)
            return FontSizeHolder(view)
        }

        override fun getItemCount(): Int {
            return fontSizes.size
        }

        override fun onBindViewHolder(holder: FontSizeHolder, position: Int) {
            if (fontSizes.isEmpty()) {
                return
            }
            val textView = holder.itemView as TextView
            // With the default list, position 3 shows "20" and reports 20 when tapped.
            textView.text = if (position == 0) "def" else fontSizes[position].toString()
        }

        inner class FontSizeHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            init {
                view.setOnClickListener {
                    // The reset cell reports 0, which is not one of the default sizes.
                    if (adapterPosition == 0) {
                        pickerListener?.onPickValue(0)
                    } else {
                        pickerListener?.onPickValue(fontSizes[adapterPosition])
                    }
                }
            }
        }
    }
}

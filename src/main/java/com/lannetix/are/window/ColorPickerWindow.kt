/*
 * Shows a full-width popup with a two-row grid of colour swatches that scrolls sideways, and
 * reports a tap to pickerListener. The constructor loads the colour array from resources, inflates
 * the layout and attaches ColorAdapter. The adapter and its holders read colors and pickerListener
 * from the enclosing window, so a listener set at any time after construction receives later taps.
 * The first cell is a reset cell that reports 0 rather than a colour.
 */
package com.lannetix.are.window

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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

class ColorPickerWindow constructor(context: Context) : PopupWindow(context) {
    /**
     * Filled from R.array.colorPickerColors during construction, before the adapter is attached,
     * so getItemCount never reads it uninitialised. Index 0 is never drawn or reported as a
     * colour.
     */
    lateinit var colors: IntArray

    var pickerListener: PickerListener? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        colors = context.resources.getIntArray(R.array.colorPickerColors)
        val binding = PopupWindowColorBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        // Two rows laid out horizontally, so ten colours fill five columns and any further cells
        // scroll sideways.
        binding.rvPalette.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        binding.rvPalette.adapter = ColorAdapter()
    }

    inner class ColorAdapter : RecyclerView.Adapter<ColorAdapter.ColorHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder {
            // Sizes are in dp converted to pixels: at density 2.0 each cell is 60 by 60 px with 10
            // px margins.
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
            return ColorHolder(view)
        }

        override fun getItemCount(): Int {
            return colors.size
        }

        override fun onBindViewHolder(holder: ColorHolder, position: Int) {
            if (colors.isEmpty()) {
                return
            }
            // Position 0 shows the "def" label on plain white instead of colors[0].
            if (position == 0) {
                // 清除颜色
                val textView = holder.itemView as TextView
                textView.text = "def"
                textView.setBackgroundColor(Color.WHITE)
            } else {
                val gradientDrawable = GradientDrawable()
                // The 40dp radius is larger than half of the 30dp cell side.
                gradientDrawable.cornerRadius = 40 * holder.itemView.context.resources.displayMetrics.density
                val color = colors[position]
                // Both gradient stops are the same colour, so the fill is solid.
                gradientDrawable.colors = intArrayOf(color, color)
                val textView = holder.itemView as TextView
                // Clears a "def" label left behind when a holder that showed position 0 is
                // recycled and rebound here.
                textView.text = ""
                textView.background = gradientDrawable
            }
        }

        inner class ColorHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            init {
                view.setOnClickListener {
                    // Tapping the reset cell reports 0, and any other cell reports its raw colour
                    // int from colors.
                    if (adapterPosition == 0) {
                        pickerListener?.onPickValue(0)
                    } else {
                        pickerListener?.onPickValue(colors[adapterPosition])
                    }
                }
            }
        }
    }
}

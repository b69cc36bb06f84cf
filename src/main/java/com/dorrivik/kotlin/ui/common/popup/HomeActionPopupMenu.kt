/*
 * A focusable popup menu with two text items: tapping either one opens the matching goods-copy
 * screen when the context is an Activity. It then dismisses the popup if it is still showing.
 */
package com.dorrivik.kotlin.ui.common.popup

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dorrivik.kotlin.utils.app.gotoGoodsCopyActivity
import com.dorrivik.kotlin.utils.app.gotoGoodsCopyRecordActivity
import com.dorrivik.sqtg.R

class HomeActionPopupMenu(private val ctx: Context) : PopupWindow(
    LayoutInflater.from(ctx).inflate(
        R.layout.popup_home_action_menu, null, false
    ),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        contentView.findViewById<TextView>(R.id.tv_goods_copy).setOnClickListener {
            startGoodsCopyActivity()
        }
        contentView.findViewById<TextView>(R.id.tv_goods_copy_record).setOnClickListener {
            startGoodsCopyRecordActivity()
        }
        // A focusable popup takes key events such as back while it is shown.
        isFocusable = true
    }

    private fun startGoodsCopyActivity() {
        // With a non-Activity context nothing is launched, but the popup is still dismissed below.
        if (ctx is Activity) {
            ctx.gotoGoodsCopyActivity()
        }
        if (isShowing) {
            dismiss()
        }
    }

    private fun startGoodsCopyRecordActivity() {
        if (ctx is Activity) {
            ctx.gotoGoodsCopyRecordActivity()
        }
        if (isShowing) {
            dismiss()
        }
    }
}

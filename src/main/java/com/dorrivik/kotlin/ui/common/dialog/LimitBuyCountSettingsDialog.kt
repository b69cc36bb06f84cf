/*
 * Edits the purchase limit count. The field is filled from a string, and OK passes a parsed
 * integer to a callback set by the caller. Cancel, back presses and outside touches dismiss it.
 */
package com.dorrivik.kotlin.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.DialogForLimitBuyCountSettingsBinding
import com.dorrivik.sqtg.utils.ToastUtil

/**
 * 限购数量
 */
class LimitBuyCountSettingsDialog(ctx: Context, private val initLimitBuyCountValue: String) : Dialog(ctx, R.style.MyDialogStyle) {

    private val binding by DialogViewBinding<DialogForLimitBuyCountSettingsBinding>()

    /**
     * The second argument dismisses this dialog, so the caller decides when it closes, for example
     * after its own work finishes.
     */
    var onLimitBuyCountCallback: ((Int, hideLoading: () -> Unit) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        //填充 限购数量
        binding.etLimitBuyCount.setText(
            initLimitBuyCountValue.trim().let {
                // Trimming first means " 0 " and "   " both give an empty field, while "5" is
                // kept.
                if (it.isNullOrEmpty() || it == "0") "" else it
            }
        )

        binding.run {
            tvCancel.setOnClickListener { dismiss() }
            tvOk.setOnClickListener {
                val limitBuyCount = binding.etLimitBuyCount.text.toString().trim()
                // Anything that is not a whole Int, e.g. "", "2.5" or "99999999999", shows a toast
                // and keeps the dialog open.
                if (limitBuyCount.toIntOrNull() == null) {
                    ToastUtil.show("请输入限购数量")
                    return@setOnClickListener
                }
                // Without a callback, OK does nothing and the dialog stays up.
                onLimitBuyCountCallback?.invoke(limitBuyCount.toInt()){dismiss()}
            }
        }
    }
}

/*
 * Edits the virtual sales figure: it fills the field from a string and, on OK, passes a valid
 * integer to a callback set by the caller. Cancel, back presses and outside touches close it.
 */
package com.dorrivik.kotlin.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.DialogForFictitiousSettingsBinding
import com.dorrivik.sqtg.utils.ToastUtil

/**
 * 虚拟销量
 */
class FictitiousSettingsDialog(ctx: Context, private val initFictitiousValue: String) :
        Dialog(ctx, R.style.MyDialogStyle){

    private val binding by DialogViewBinding<DialogForFictitiousSettingsBinding>()

    /**
     * Gets the parsed number plus a function that dismisses this dialog; OK leaves the dialog open
     * until that function is called, and does nothing if no callback is set.
     */
    var onFictitiousCallback: ((Int, hideLoading: () -> Unit) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        //填充 虚拟销量
        binding.etFictitious.setText(
            initFictitiousValue.trim().let {
                // A blank or zero value leaves the field empty, e.g. " 0 " becomes "", while "12"
                // stays.
                if (it.isNullOrEmpty() || it == "0") "" else it
            }
        )

        binding.run {
            tvCancel.setOnClickListener { dismiss() }
            tvOk.setOnClickListener {
                val fictitious = binding.etFictitious.text.toString().trim()
                // Blank text, decimals such as "1.5" or numbers past Int range stop here, but "-3"
                // passes.
                if (fictitious.toIntOrNull() == null) {
                    ToastUtil.show("请输入虚拟销量")
                    return@setOnClickListener
                }
                onFictitiousCallback?.invoke(fictitious.toInt()){dismiss()}
            }
        }
    }
}

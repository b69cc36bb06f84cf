/*
 * Shows a modal loading indicator whose label can be read or replaced. The constructor flag sets
 * whether back presses and outside touches close it.
 */
package com.dorrivik.kotlin.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.DialogLoadingDialogBinding

class LoadingDialog(private val ctx: Context, private val cancelable: Boolean) : Dialog(ctx,
        R.style.custom_dialog2) {
    private val binding by DialogViewBinding<DialogLoadingDialogBinding>()

    /**
     * Goes straight to the bound label, so no separate copy of the text is kept.
     */
    var loadingText: String
        get() = binding.tvLoading.text.toString()
        set(value) {
            binding.tvLoading.text = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // first access inflates the layout and sets it as content view
        binding
    }
}

/*
 * Shows a centred dialog that moves the shop account from its stored phone number to a new one.
 * When the view is created, the stored number is read from shared preferences, kept unmasked in a
 * field and shown masked. Each send button requests an SMS code through the view model and, on
 * success, starts a 60-second countdown that disables that button. Submitting checks both numbers
 * and codes, sends the update request and, on success, writes the new number back under the same
 * preference key before closing. Timers started by either button are collected so they can be
 * cancelled when the view is destroyed.
 */
package com.dorrivik.kotlin.ui.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dorrivik.kotlin.api.repo.ShopApiRepo
import com.dorrivik.kotlin.uim.common.BaseViewModel
import com.dorrivik.sqtg.databinding.DialogChangePhoneNumberBinding
import com.dorrivik.sqtg.utils.SharePrefUtil
import com.dorrivik.sqtg.utils.ToastUtil
import com.zenvotec.api.resp.ApiCallback

class ChangePhoneNumberDialog : DialogFragment() {
    private val binding by FragmentViewBinding(
        DialogChangePhoneNumberBinding::class.java, this
    )
    /**
     * Holds the unmasked number, because the old-number field only shows the masked text; sending
     * the old code and submitting both read this value, not the field.
     */
    private var originalPhoneNumber: String? = null
    private val viewModel: BaseViewModel by viewModels()

    private var loadingDialog: LoadingDialog? = null
    /**
     * Every countdown started by either send button is added here so onDestroyView can cancel them
     * all.
     */
    private val timers = mutableListOf<CountDownTimer>()

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // A dialog already added under the class-name tag is hidden, not removed, and a new
            // instance is then added under the same tag.
            val findFragmentByTag =
                fragmentManager.findFragmentByTag(ChangePhoneNumberDialog::class.simpleName)
            if (findFragmentByTag != null) {
                fragmentManager.beginTransaction().hide(findFragmentByTag).commitAllowingStateLoss()
            }
            // Committing with state loss allowed means the call does not throw if the activity has
            // already saved its state.
            fragmentManager.beginTransaction()
                .add(ChangePhoneNumberDialog(), ChangePhoneNumberDialog::class.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val binding = binding
        val phone = SharePrefUtil.getString(
            requireContext(),
            "phone",
            ""
        )
        originalPhoneNumber = phone
        // The regex replaces the first run of eleven digits, for example 12345678901 becomes
        // 123****8901. A shorter number has no match and is shown unmasked.
        if (!phone.isNullOrEmpty()) {
            // Mask the middle four digits of the stored number
            binding.etOldPhoneNumber.setText(phone.replace("(\\d{3})(\\d{4})(\\d{4})".toRegex(), "$1****$3"))
        }
        binding.tvSendOldSmsCode.setOnClickListener { sendOldPhoneNumberSmsCode() }
        binding.tvSendNewSmsCode.setOnClickListener { sendNewPhoneNumberSmsCode() }
        binding.tvCancel.setOnClickListener { cancelChange() }
        binding.tvSubmit.setOnClickListener { submitContent() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to size, so the layout step is skipped.
        val window = dialog?.window ?: return
        val attributes = window.attributes
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
            // Full width and wrap-content height, together with the transparent background below,
            // leave the layout's own root view as the visible card.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        window.attributes = attributes
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun sendOldPhoneNumberSmsCode() {
        if (originalPhoneNumber.isNullOrEmpty()) {
            ToastUtil.show("没有原手机号")
            return
        }
        // The non-null assertion relies on the empty check just above.
        sendSmsCode(originalPhoneNumber!!) {
            binding.tvSendOldSmsCode.isEnabled = false
            timers += object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 42,500 ms left shows as 42.
                    binding.tvSendOldSmsCode.text = String.format(
                        "重新发送(%s)",
                        millisUntilFinished / 1000
                    )
                }

                override fun onFinish() {
                    binding.tvSendOldSmsCode.text = "重新发送"
                    binding.tvSendOldSmsCode.isEnabled = true
                }
            }.start()
        }
    }

    private fun sendNewPhoneNumberSmsCode() {
        val newPhoneNumber = binding.etNewPhoneNumber.text.toString().trim()
        if (newPhoneNumber.isEmpty()) {
            ToastUtil.show("请输入新手机号")
            return
        }
        sendSmsCode(newPhoneNumber) {
            binding.tvSendNewSmsCode.isEnabled = false
            timers += object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvSendNewSmsCode.text = String.format(
                        "重新发送(%s)","${millisUntilFinished / 1000}"
                    )
                }

                override fun onFinish() {
                    binding.tvSendNewSmsCode.text = "重新发送"
                    binding.tvSendNewSmsCode.isEnabled = true
                }
            }.start()
        }
    }

    private fun sendSmsCode(phoneNumber: String, onSuccess: () -> Unit) {
        // A new loading dialog is created on each request, so the field only refers to the latest
        // one, and only that one is dismissed in the callback.
        loadingDialog = LoadingDialog(requireContext(), false)
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
        // The request runs inside the repository's scope. On success, onSuccess (which starts the
        // countdown) runs before the success toast. Any other result shows its message and leaves
        // the button enabled.
        ShopApiRepo.run { viewModel.sendSmsCode(phoneNumber) { result ->
            if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
            when (result) {
                is ApiCallback.Success -> {
                    onSuccess.invoke()
                    ToastUtil.show("发送验证码成功")
                }

                else -> ToastUtil.show(result.message)
            }
        } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops pending ticks from writing to views that no longer exist.
        timers.forEach { it.cancel() }
    }

    private fun cancelChange() {
        dismissAllowingStateLoss()
    }

    private fun submitContent() {
        val oldPhoneNumber: String? = originalPhoneNumber
        val oldCode = binding.etOldSmsCode.text.toString().trim()
        val newPhoneNumber = binding.etNewPhoneNumber.text.toString().trim()
        val newCode = binding.etNewSmsCode.text.toString().trim()
        // The checks run in field order, and only the first one that fails shows its toast.
        if (oldPhoneNumber.isNullOrEmpty()) {
            ToastUtil.show("没有原手机号")
            return
        }
        if (oldCode.isEmpty()) {
            ToastUtil.show("请输入原手机号短信验证码")
            return
        }
        if (newPhoneNumber.isEmpty()) {
            ToastUtil.show("请输入新手机号")

            return
        }
        if (newCode.isEmpty()) {
            ToastUtil.show("请输入新手机号的验证码")
            return
        }
        loadingDialog = LoadingDialog(requireContext(), false)
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
        ShopApiRepo.run { viewModel.updateShopMobile(
            oldPhoneNumber,
            oldCode,
            newPhoneNumber,
            newCode
        ) { result ->
            if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
            when (result) {
                is ApiCallback.Success -> {
                    // Saving under the same key read in onCreateView makes the next opening of
                    // this dialog show the new number.
                    SharePrefUtil.saveString(
                        requireContext(),
                        "phone",
                        newPhoneNumber
                    )
                    ToastUtil.show("更新手机号成功")
                    // Closing happens only on success, so after a failure the entered codes stay
                    // in place for another try.
                    dismissAllowingStateLoss()
                }
                else -> ToastUtil.show(result.message)
            }
        } }
    }
}

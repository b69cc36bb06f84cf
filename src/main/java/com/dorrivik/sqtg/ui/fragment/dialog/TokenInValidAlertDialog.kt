/*
 * Shows a dialog that cannot be dismissed by back or outside taps. Either button clears the saved
 * uid and token, sends the logout and finish-activity events through the shared event center, and
 * then leaves the screen: one restarts MainActivity in a fresh task, the other opens the login
 * fragment. While its view exists, the dialog listens for the login event, and on receiving it the
 * dialog dismisses itself and finishes its host activity. show() removes any instance found under
 * TAG before adding a new one.
 */
package com.dorrivik.sqtg.ui.fragment.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dorrivik.sqtg.GlobalBeans
import com.dorrivik.sqtg.biz.ActivitySwitcher
import com.dorrivik.sqtg.biz.EventCenter
import com.dorrivik.sqtg.databinding.DialogTokenInvalidBinding
import com.dorrivik.sqtg.ui.activity.MainActivity
import com.dorrivik.sqtg.ui.fragment.login.LoginFra
import com.dorrivik.sqtg.utils.SharePrefUtil
import kotlin.jvm.JvmStatic

/**
 * token失效检测窗口
 */
class TokenInValidAlertDialog : DialogFragment(), EventCenter.EventListener {
    private val binding by FragmentViewBinding(DialogTokenInvalidBinding::class.java, this)

    companion object {
        const val TAG = "TokenInValidAlertDialog"

        @JvmStatic
        fun newInstance(): TokenInValidAlertDialog {
            return TokenInValidAlertDialog()
        }

        @JvmStatic
        fun show(fm: FragmentManager) {
            // Removing the old instance first keeps repeated calls from stacking copies under the
            // same tag.
            var fragment = fm.findFragmentByTag(TAG)
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, at the cost of possibly losing the transaction on restore.
            fm.beginTransaction().add(newInstance(), TAG).commitAllowingStateLoss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        // This blocks back-button dismissal; onStart also blocks outside taps on the dialog
        // itself.
        setCancelable(false)
        binding.tvOk.setOnClickListener {
            // Both buttons clear the same credentials and send the same two events; they differ
            // only in where the user goes next.
            SharePrefUtil.saveString(requireContext(), "uid", "")
            SharePrefUtil.saveString(requireContext(), "token", "")
            GlobalBeans.self.eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT)
            GlobalBeans.self.eventCenter.sendType(EventCenter.EventType.EVT_FINISH_ACTIVITY)
            val intent = Intent(requireContext(), MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so MainActivity
            // starts as the only activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            requireActivity().finish()
        }
        binding.tvRelogin.setOnClickListener {
            SharePrefUtil.saveString(requireContext(), "uid", "")
            SharePrefUtil.saveString(requireContext(), "token", "")
            GlobalBeans.self.eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT)
            GlobalBeans.self.eventCenter.sendType(EventCenter.EventType.EVT_FINISH_ACTIVITY)
            // This path neither dismisses the dialog nor finishes the activity here; onEvent does
            // both when EVT_LOGIN arrives.
            ActivitySwitcher.startFragment(requireActivity(), LoginFra::class.java)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is tied to the view lifecycle and paired with the unregister call in
        // onDestroyView.
        GlobalBeans.self.eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN)
    }

    override fun onEvent(e: EventCenter.HcbEvent?) {
        if (e?.type == EventCenter.EventType.EVT_LOGIN) {
            // A null event or any other type falls through untouched because of the safe call.
            dismissAllowingStateLoss()
            requireActivity().finish()
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Full width, with a transparent window background so only the layout's own background
        // shows.
        dialog?.window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }

    override fun onDestroyView() {
        // This unregisters the same event type that onViewCreated registered, so login events stop
        // reaching this dialog once its view is gone.
        GlobalBeans.self.eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN)
        super.onDestroyView()
    }


}

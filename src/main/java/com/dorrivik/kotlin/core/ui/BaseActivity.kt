/*
 * Gives subclass activities shared handling of two global events: it subscribes to token-invalid
 * and finish-activity events on creation, unsubscribes from both on destruction, and reacts to
 * them in onEvent.
 */
package com.dorrivik.kotlin.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrivik.sqtg.GlobalBeans
import com.dorrivik.sqtg.biz.EventCenter
import com.dorrivik.sqtg.ui.fragment.dialog.TokenInValidAlertDialog

/**
 * 基础Activity 功能：
 * 1.注册/解注册 EventCenter 事件
 * 2.事件处理
 */
open class BaseActivity : AppCompatActivity(), EventCenter.EventListener {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each registration here is paired with an unregistration in onDestroy, so adding an event
        // type needs both.
        GlobalBeans.self.eventCenter.registEvent(this, EventCenter.EventType.EVT_TOKEN_INVALID)
        GlobalBeans.self.eventCenter.registEvent(this, EventCenter.EventType.EVT_FINISH_ACTIVITY)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        GlobalBeans.self.eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOKEN_INVALID)
        GlobalBeans.self.eventCenter.unregistEvent(this, EventCenter.EventType.EVT_FINISH_ACTIVITY)
        super.onDestroy()
    }

    override fun onEvent(e: EventCenter.HcbEvent?) {
        // A null event matches neither branch and is ignored; token-invalid shows the dialog
        // through this activity's fragment manager.
        if (e?.type == EventCenter.EventType.EVT_TOKEN_INVALID) {
            TokenInValidAlertDialog.show(supportFragmentManager)
        } else if (e?.type == EventCenter.EventType.EVT_FINISH_ACTIVITY) {
            finish()
        }
    }
}

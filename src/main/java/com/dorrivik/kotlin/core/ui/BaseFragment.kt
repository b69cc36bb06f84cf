/*
 * Runs initLoaded only on the first onResume, before the super call; firstLoaded is cleared first,
 * so later resumes skip it.
 */
package com.dorrivik.kotlin.core.ui

import androidx.fragment.app.Fragment

/**
 * 基础 Fragment
 * 判断在 Fragment 第一次启动的时候，执行 [initLoaded] 方法，如：网络请求
 */
open class BaseFragment : Fragment() {

    private var firstLoaded = true

    override fun onResume() {
        if (firstLoaded) {
            firstLoaded = false
            initLoaded()
        }
        super.onResume()
    }

    protected open fun initLoaded() {}
}

/*
 * Sets status and navigation bar colors and icon tint for an Activity, choosing per Android
 * version between the deprecated systemUiVisibility flags and WindowInsetsControllerCompat.
 * configSystemBarWithResources resolves color resources and calls configSystemBar, which calls
 * changeStatusBarMode on M to Q. A white or transparent status bar also makes content lay out
 * beneath it.
 */
package com.dorrivik.kotlin.utils.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 设置状态栏背景色与字体颜色
 * @receiver Activity
 * @param statusBarColor Int
 * @param navigationBarColor Int设置简介栏颜色
 * @param isLightModeNavigationBar Boolean为true，按键为黑色
 * @param isLightModeStatusBar Boolean 状态栏字体颜色 true为黑色，false为白色
 */
@SuppressLint("ObsoleteSdkInt")
fun Activity.configSystemBar(statusBarColor: Int, isLightModeStatusBar: Boolean = true, navigationBarColor: Int = Color.BLACK, isLightModeNavigationBar: Boolean = false) {
    val decorView = window.decorView
    window.statusBarColor = statusBarColor
    window.navigationBarColor = navigationBarColor
    // The bar colors set above are only drawn while this flag is on.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // On API 21 and 22 a translucent status flag would cover the status bar color, so it is
    // cleared.
    if (Build.VERSION.SDK_INT in arrayOf(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1)) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    if (statusBarColor == Color.WHITE || statusBarColor == Color.TRANSPARENT) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Content is drawn edge to edge, so only the navigation bar's bottom inset is added as
            // padding on the content view; the top stays unpadded and runs under the status bar,
            // and the insets then go through the default handling.
            decorView.setOnApplyWindowInsetsListener { v, insets ->
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val content = v.findViewById<View>(android.R.id.content)
                content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, navigationBarInsets.bottom)
                ViewCompat.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets()
            }
        } else {
            // The light status bar flag exists only from M, so older versions fall back to a
            // translucent status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                changeStatusBarMode(isLightModeStatusBar)
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        // Before R these flags let content lay out under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            var flags = decorView.systemUiVisibility
            @Suppress("DEPRECATION")
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = flags
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        changeStatusBarMode(isLightModeStatusBar)
    }
    // The bit is set and then xor-ed back to 0 when isLightModeNavigationBar is false, so the
    // result does not depend on the flag's earlier state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        var systemUiVisibility = decorView.systemUiVisibility
        @Suppress("DEPRECATION")
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        decorView.systemUiVisibility = systemUiVisibility
        if (!isLightModeNavigationBar) {
            @Suppress("DEPRECATION")
            systemUiVisibility = systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            decorView.systemUiVisibility = systemUiVisibility
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wic = WindowInsetsControllerCompat(window, decorView)
        wic.isAppearanceLightStatusBars = isLightModeStatusBar
        // A transparent navigation bar always gets dark icons, whatever isLightModeNavigationBar
        // says.
        wic.isAppearanceLightNavigationBars=if(navigationBarColor==Color.TRANSPARENT) true else isLightModeNavigationBar
        wic.show(WindowInsetsCompat.Type.systemBars())
    }
    // Lets content lay out behind a transparent navigation bar before R.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && navigationBarColor == Color.TRANSPARENT) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
}
/**
 * 设置状态栏背景色与字体颜色
 * @receiver Activity
 * @param statusBarColorId Int
 * @param navigationBarColorId Int 设置系统简介栏颜色
 * @param isLightModeNavigationBar Boolean为true，按键为黑色
 * @param isLightModeStatusBar Boolean 状态栏字体颜色 true为黑色，false为白色
 */
@SuppressLint("ObsoleteSdkInt")
fun Activity.configSystemBarWithResources(@ColorRes statusBarColorId: Int, isLightModeStatusBar: Boolean = true, @ColorRes navigationBarColorId: Int = android.R.color.black, isLightModeNavigationBar: Boolean = false) {
    configSystemBar(getColorById(statusBarColorId), isLightModeStatusBar, getColorById(navigationBarColorId), isLightModeNavigationBar)
}
/**
 * 修改状态栏字体颜色模式
 * @receiver Activity
 * @param isLightMode Boolean是否为灰色灰色True代表黑色，False代表白色
 */
@SuppressLint("ObsoleteSdkInt")
fun Activity.changeStatusBarMode(isLightMode: Boolean) {
    // Has no version check; callers in this file reach it only on M and above. Ends with the light
    // status bar bit set when isLightMode is true and cleared otherwise.
    val decorView = window.decorView
    var flags = decorView.systemUiVisibility
    @Suppress("DEPRECATION")
    flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    decorView.systemUiVisibility = flags
    if (!isLightMode) {
        @Suppress("DEPRECATION")
        flags = decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = flags
    }
}

/**
 * 按颜色资源id取颜色值
 */
private val Context.getColorById: (Int) -> Int
    get() = { res -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(res) else @Suppress("DEPRECATION") resources.getColor(res) }

/*
 * Two ways to report the soft keyboard opening and closing to a callback. Each pairs a
 * window-insets listener on the decor view, which records the latest keyboard state, with a global
 * layout listener that reads that record on the next layout pass and calls back only when the
 * state flips. The first function also pads the container's bottom by the keyboard height. A view
 * holds one insets listener, so using both functions, or configSystemBar's edge-to-edge branch, on
 * one Activity leaves only the last one set.
 */
package com.dorrivik.kotlin.utils.app

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 添加输入键盘可见监听
 * @receiver Activity
 * @param rootContainer View 最外层的Layout
 * @param onKeyboardVisible Function1<Boolean, Unit> 键盘面板可见时的回调
 */
fun Activity.addInputKeyboardVisibleListener(rootContainer: View, onKeyboardVisible: (Boolean) -> Unit) {
    val isKeyboardVisible = AtomicBoolean(false)
    val view = window.decorView.findViewById<View>(android.R.id.content)
    var keyboardHeight = 0
    val hasBottomNavigation = AtomicBoolean(false)
    window.decorView.setOnApplyWindowInsetsListener { _, insets ->
        hasBottomNavigation.set(WindowInsetsCompat.toWindowInsetsCompat(insets).isVisible(WindowInsetsCompat.Type.navigationBars()))
        val imeHeights = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.ime())
        // Shared with the layout listener below; holds the IME bottom inset in pixels from the
        // last insets dispatch, 0 while the keyboard is hidden.
        keyboardHeight = imeHeights.bottom
        insets
    }
    view.viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()

        //window中的可见区域的宽高；
        window.decorView.getWindowVisibleDisplayFrame(r)
        // The IME inset is used whether or not a navigation bar shows; no inset gives 0.
        val currentKeyboardHeight =
            if (keyboardHeight <= 0) {
                0
            } else {
                keyboardHeight
            }
        if (currentKeyboardHeight > 0) {
            // getAndSet makes the callback fire once per opening, not on every layout pass while
            // the keyboard stays up.
            if (!isKeyboardVisible.getAndSet(true)) {
                onKeyboardVisible(true)
            }
            // Padding by, say, 840 px lifts the container's content above an 840 px keyboard; the
            // check skips setPadding when the value is unchanged.
            if (currentKeyboardHeight != rootContainer.paddingBottom) {
                rootContainer.setPadding(rootContainer.paddingLeft, rootContainer.paddingTop, rootContainer.paddingRight, currentKeyboardHeight)
            }
        } else {
            if (rootContainer.paddingBottom != 0) {
                rootContainer.setPadding(rootContainer.paddingLeft, rootContainer.paddingTop, rootContainer.paddingRight, 0)
            }
            if (isKeyboardVisible.getAndSet(false)) {
                onKeyboardVisible(false)
            }
        }
    }
}

/**
 * 添加输入键盘可见监听
 * @receiver Activity
 * @param rootContainer View 最外层的Layout
 * @param onKeyboardVisible Function1<Boolean, Unit> 键盘面板可见时的回调
 */
fun Activity.listenInputKeyboardVisibleListener(rootContainer: View, onKeyboardVisible: (Boolean) -> Unit) {
    val currentKeyboardVisible = AtomicBoolean(false)
    val isKeyboardVisible = AtomicBoolean(false)
    val hasBottomNavigation = AtomicBoolean(false)
    window.decorView.setOnApplyWindowInsetsListener { _, insets ->
        val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
        hasBottomNavigation.set(insetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars()))
        isKeyboardVisible.set(insetsCompat.isVisible(WindowInsetsCompat.Type.ime()))
        insets
    }
    rootContainer.viewTreeObserver.addOnGlobalLayoutListener {
        println("键盘状态：${isKeyboardVisible.get()}, ${currentKeyboardVisible.get()}")
        // currentKeyboardVisible holds the last state reported, so true is sent only when it moves
        // from false, and false only after a true was sent.
        if (isKeyboardVisible.get() && !currentKeyboardVisible.getAndSet(true)) {
            onKeyboardVisible(true)
        } else if (!isKeyboardVisible.get() && currentKeyboardVisible.getAndSet(false)) {
            onKeyboardVisible(false)
        }
    }
}

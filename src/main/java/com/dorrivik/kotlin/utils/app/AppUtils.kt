/*
 * Reads system sizes and app resources for a Context, with each method marked @JvmStatic so Java
 * can call it on AppUtils directly.
 */
package com.dorrivik.kotlin.utils.app

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object AppUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 for an unknown name, and the method then returns 0 px.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        // If the theme lacks actionBarSize, the method returns 0.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
            TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics) else 0
    }

    @JvmStatic
    fun getDrawableById(context: Context, @DrawableRes id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    @JvmStatic
    fun getColorById(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}

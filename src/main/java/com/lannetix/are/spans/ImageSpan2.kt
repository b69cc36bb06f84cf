/*
 * An ImageSpan that draws the given drawable inline, with nothing added.
 */
package com.lannetix.are.spans

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class ImageSpan2(drawable: Drawable) : ImageSpan(drawable)

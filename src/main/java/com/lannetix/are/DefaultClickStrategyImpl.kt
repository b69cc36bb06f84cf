/*
 * Handles span clicks by default: image and video clicks return false so the editor's own preview
 * runs, while a URL click opens the span's address through an ACTION_VIEW intent.
 */
package com.lannetix.are

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.util.Log
import com.lannetix.are.spans.ImageSpan2
import com.lannetix.are.spans.UrlSpan
import com.lannetix.are.spans.VideoSpan

class DefaultClickStrategyImpl : IEditorClickStrategy {
  override fun onClickImage(context: Context?, imageSpan: ImageSpan2?): Boolean {
    return false
  }

  override fun onClickVideo(context: Context?, videoSpan: VideoSpan?): Boolean {
    return false
  }

  override fun onClickUrl(context: Context?, urlSpan: UrlSpan?): Boolean {
    var uri = Uri.parse(urlSpan?.getURL())
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.putExtra(Browser.EXTRA_APPLICATION_ID, context?.packageName)
    try {
      context?.startActivity(intent)
    } catch (ae: ActivityNotFoundException) {
      Log.w("URLSpan", "Actvity was not found for intent, $intent")
    }
    // True is returned even when no activity could open the link, after only a logged warning.
    return true
  }
}

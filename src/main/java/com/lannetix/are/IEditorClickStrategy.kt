/*
 * Lets callers intercept clicks on image, video and URL spans; every method defaults to false,
 * which for images and videos means the editor's built-in preview runs.
 */
package com.lannetix.are

import android.content.Context
import com.lannetix.are.spans.ImageSpan2
import com.lannetix.are.spans.UrlSpan
import com.lannetix.are.spans.VideoSpan

interface IEditorClickStrategy {
  /**
   * 图片点击事件，返回false: 使用Are的默认图片预览，true: 交给调用者处理
   */
  fun onClickImage(context: Context?, imageSpan: ImageSpan2?): Boolean {
    return false
  }

  /**
   * 视频点击事件，返回false: 使用Are的默认视频预览，true: 交给调用者处理
   */
  fun onClickVideo(context: Context?, videoSpan: VideoSpan?): Boolean {
    return false
  }

  fun onClickUrl(context: Context?, urlSpan: UrlSpan?): Boolean {
    return false
  }

}

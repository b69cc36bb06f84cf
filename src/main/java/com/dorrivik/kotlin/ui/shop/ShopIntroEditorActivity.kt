/*
 * Hosts a local rich-text editor page in a WebView, seeds it with the text passed in through the
 * intent, and returns the edited text to the caller as the activity result. Tapping save runs the
 * page's fetchEditorContent, and the bridge method of the same name on the "manju" object stores
 * the content it receives and finishes the activity. When the page asks for an image,
 * onShowFileChooser keeps the WebView's callback in filePathCallback. onActivityResult then
 * compresses the picked file with Luban and answers that callback with a Uri, or with null on
 * cancel or failure. The callback is answered once and cleared after each outcome.
 */
package com.dorrivik.kotlin.ui.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dorrivik.kotlin.core.constant.AppConstants
import com.dorrivik.kotlin.core.ui.BaseActivity
import com.dorrivik.kotlin.ui.common.dialog.LoadingDialog
import com.dorrivik.kotlin.utils.app.AppUtils
import com.dorrivik.kotlin.utils.view.configSystemBarWithResources
import com.dorrivik.sqtg.databinding.ActivityShopIntroEditorBinding
import com.dorrivik.sqtg.utils.ToastUtil
import com.dorrivik.sqtg.utils.UriUtil

import java.io.File
import java.util.Locale

import org.json.JSONObject

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ShopIntroEditorActivity : BaseActivity() {

    private val binding: ActivityShopIntroEditorBinding by ActivityViewBinding(ActivityShopIntroEditorBinding::class.java, this)

    /**
     * Null when the caller sent no extra; onPageFinished then seeds the editor with an empty
     * string.
     */
    private val editContent: String? by lazy { intent.getStringExtra(AppConstants.TRANSPORT_KEY_DATA) }

    private val loadingDialog by lazy { LoadingDialog(this, false) }

    /**
     * Pending chooser callback from onShowFileChooser; every path that ends a pick must answer it
     * and reset it to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configSystemBarWithResources(android.R.color.white)

        // Sets the toolbar's top margin to the status bar height and keeps the other margins; a
        // height of 63 px gives a top margin of 63.
        binding.toolbar.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            val top = AppUtils.getStatusBarHeight(this@ShopIntroEditorActivity)
            lp.setMargins(lp.leftMargin, top, lp.rightMargin, lp.bottomMargin)
            layoutParams = lp
        }

        binding.browser.run {
            // Script is needed for the editor and the bridge, and file access lets it load from
            // assets, while file URLs get no cross-origin reach.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            // Page script sees this object as "manju" and can call only its @JavascriptInterface
            // methods.
            addJavascriptInterface(ManjuJavaScriptInterface(), "manju")
            webViewClient = MyWebViewClient()
            webChromeClient = MyWebChromeClient()
        }

        binding.browser.loadUrl("file:///android_asset/rich-editor/rich-editor.html")

        binding.tvSave.setOnClickListener {
            onSaveClick()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code of the web file chooser
        if (requestCode == 1120938) {
            val uri = data?.data
            if (resultCode == Activity.RESULT_OK && uri != null) {
                /**
                 * 文件选择回调
                 */
                val absFilePath = UriUtil.getPath(this, uri)
                handleImageFileUpload(absFilePath)
            } else {
                // Answering null tells the WebView the pick was cancelled, so the page can open
                // the chooser again.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    private fun handleImageFileUpload(filePath: String?) {
        // The compressed copy is written into cacheDir, and the listener below reports the result
        // back to the page.
        Luban.with(this)
                .load(filePath)
                .setTargetDir(cacheDir.absolutePath)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        loadingDialog.show()
                    }

                    override fun onSuccess(index: Int, file: File?) {
                        loadingDialog.dismiss()
                        ToastUtil.show("图片压缩成功")

                        if (file != null && file.exists()) {
                            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(this@ShopIntroEditorActivity, "com.dorrivik.sqtg.FileProvider", file)
                            } else {
                                Uri.fromFile(file)
                            }

                            filePathCallback?.onReceiveValue(arrayOf(uri))
                        } else {
                            filePathCallback?.onReceiveValue(null)
                        }
                        filePathCallback = null
                    }

                    override fun onError(index: Int, e: Throwable?) {
                        loadingDialog.dismiss()

                        ToastUtil.show("图片压缩失败")
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = null
                    }
                })
                .launch()
    }

    private fun onSaveClick() {
        // The return value is ignored, and the edited text arrives through the bridge's
        // fetchEditorContent.
        binding.browser.evaluateJavascript("javascript:fetchEditorContent()", null)
    }

    /**
     * 自定义WebViewClient
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // pass the content as an escaped JS string literal
            binding.browser.evaluateJavascript("javascript:applyEditorContent(${JSONObject.quote(editContent ?: "")})", null)
        }
    }

    /**
     * 自定义ChromeClient
     */
    inner class MyWebChromeClient : WebChromeClient() {

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {

            val acceptTypes = fileChooserParams?.acceptTypes ?: emptyArray()
            // True if any accept type starts with "image", ignoring case, so "IMAGE/png" matches;
            // an empty list does not.
            val isAccept = (acceptTypes.find { it.lowercase(Locale.ROOT).startsWith("image") } != null)

            return if (isAccept) {
                // isAccept can only be true when fileChooserParams is non-null, and returning true
                // commits this activity to answering the callback later.
                startActivityForResult(fileChooserParams!!.createIntent(), 1120938)
                this@ShopIntroEditorActivity.filePathCallback = filePathCallback
                true
            } else {
                // Types other than images fall back to WebChromeClient's default handling.
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Page console output is logged at error level to help debug the editor.
            Log.e("RichEditor信息", consoleMessage?.message() ?: "")
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            super.onConsoleMessage(message, lineNumber, sourceID)
            Log.e("RichEditor信息", "错误：$message,  行号：$lineNumber, 源码：$sourceID")
        }
    }

    inner class ManjuJavaScriptInterface {
        @Suppress("unused")
        @JavascriptInterface
        fun fetchEditorContent(content: String?) {
            println("输出内容如下：${content}")
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(AppConstants.TRANSPORT_KEY_DATA, content)
            })
            finish()
        }
    }
}

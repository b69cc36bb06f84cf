/*
 * A WebView that puts a thin progress bar over its top edge and keeps link clicks inside itself.
 * The bar is inflated from a view binding and added as a child. Page progress sets its value, and
 * it hides once loading reaches 100. loadUrl parses the URL with OkHttp and loads the HostRedirect
 * result in its place when that result differs.
 */
package com.dorrivik.sqtg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorrivik.sqtg.databinding.WebviewProgressHorizontalBinding;
import com.dorrivik.sqtg.http.HostRedirect;

import okhttp3.HttpUrl;

/**
 * WebView with a thin loading bar on top; links open inside it. Pages follow the sqtg.server
 * setting as HostRedirect does.
 */
public class MyWebView extends WebView {
    private final ProgressBar progressBar;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = WebviewProgressHorizontalBinding.inflate(LayoutInflater.from(context)).getRoot();
        // These are WebView's absolute LayoutParams: width, height, x, y. The height is 3dp turned
        // into pixels, so a density of 2.0 gives 6px.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is gone; any lower value shows it again.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        HttpUrl u = HttpUrl.parse(url);
        // A URL is rewritten only when redirect returns a different HttpUrl object. HttpUrl.parse
        // returns null for non-http(s) text such as "about:blank", and that loads unchanged.
        if (u != null && HostRedirect.redirect(u) != u) {
            url = HostRedirect.redirect(u).toString();
        }
        super.loadUrl(url);
    }
}

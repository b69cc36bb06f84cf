/*
 * Web page screen: view binding inflates the layout and its web view loads the "url" argument at
 * creation, while the title bar text comes from the "title" argument.
 */
package com.dorrivik.sqtg.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.sqtg.databinding.FraWebBinding;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

/**
 * 网页: shows the page at argument "url" under the title of argument "title".
 */
public class WebFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FraWebBinding binding = FraWebBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // The page loads with the default WebView settings, which keep JavaScript off.
        binding.webView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }
}

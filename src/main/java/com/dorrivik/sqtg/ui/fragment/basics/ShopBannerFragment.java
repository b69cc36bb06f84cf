/*
 * Builds a picture banner page whose image list travels in the fragment arguments under the key
 * "carousel". newInstance stores the list there, and initView hands it to the banner after the
 * lazy base class has inflated the layout.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.widget.NoLoopBanner;

import java.util.ArrayList;

/**
 * Carousel page of the goods detail: the goods pictures in a banner.
 */
public class ShopBannerFragment extends LazyFragment {

    @BindView(R.id.banner)
    NoLoopBanner mBanner;

    /**
     * Keep this key in step with initView, which reads the list back under the same name.
     */
    public static ShopBannerFragment newInstance(ArrayList<String> carousel) {
        ShopBannerFragment fragment = new ShopBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("carousel", carousel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_banner;
    }

    @Override
    protected void initView(View view) {
        mBanner.setImages(getArguments().getStringArrayList("carousel"));
    }
}

/*
 * A ViewPager with its own PagerAdapter over a private list of image URLs. The page count is just
 * the list size, so paging stops at the first and last image. Each page is an ImageView created
 * when needed, loaded by Glide with a centre crop, and removed from the container when destroyed.
 * setImages replaces the list's contents and notifies the adapter.
 */
package com.dorrivik.sqtg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorrivik.sqtg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner that stops at its first and last picture (no wrap-around).
 */
public class NoLoopBanner extends ViewPager {
    /**
     * This is the banner's own list; setImages copies into it.
     */
    private final List<String> images = new ArrayList<>();

    public NoLoopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // While loading and on a failed load, the page shows the ic_defaut mipmap.
                Glide.with(iv).load(images.get(position)).placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setImages(List<String> urls) {
        // Clear then addAll copies the URLs, so later changes to the caller's list don't reach the
        // banner.
        images.clear();
        images.addAll(urls);
        getAdapter().notifyDataSetChanged();
    }
}

/*
 * Loads an image URL into a view with Glide, showing the default image while the request runs and
 * when it fails.
 */
package com.dorrivik.sqtg.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sqtg.R;

public class GlideUtil {
    public static void setImag(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }
}

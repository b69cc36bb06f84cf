/*
 * Html.fromHtml calls getDrawable for each img tag. It immediately gets back an empty Holder,
 * which draws nothing and has zero size, while Glide loads the source in the background. When
 * loading finishes, the picture is scaled to the editor's inner width and stored in the Holder.
 * The editor's text is then set again so its image spans measure the new size.
 */
package com.dorrivik.sqtg.html;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the pictures of HTML put into the editor; each shows once loaded, at the editor's width.
 */
public class RichEditImageGetter implements Html.ImageGetter {
    private final Context context;
    private final RichEditText editText;

    public RichEditImageGetter(Context context, RichEditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The Holder is returned before loading starts; until onResourceReady runs, it is empty
        // with zero bounds.
        Holder holder = new Holder();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The inner width is the editor's width minus horizontal padding, kept at least 1
                // so a width of 0 before layout still gives a usable size.
                int w = Math.max(editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight(), 1);
                // The height keeps the picture's aspect ratio. For example, w = 1000 with a
                // 400×300 picture gives 1000 × 300 / 400 = 750. The max(…, 1) guards keep the
                // division from using 0 or a negative intrinsic size.
                resource.setBounds(0, 0, w, w * Math.max(resource.getIntrinsicHeight(), 1) / Math.max(resource.getIntrinsicWidth(), 1));
                holder.drawable = resource;
                // The Holder takes the loaded picture's bounds, since the span that shows it
                // measures the Holder, not the picture.
                holder.setBounds(resource.getBounds());
                // Setting the same text again makes the editor lay out once more, so the image
                // span reflects the Holder's new size.
                editText.setText(editText.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    private static class Holder extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }

        /**
         * Alpha and colour filters are ignored and are not passed to the wrapped picture.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

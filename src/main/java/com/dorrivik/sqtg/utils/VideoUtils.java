package com.dorrivik.sqtg.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.dorrivik.sqtg.HcbApp;

import java.io.File;
import java.io.FileOutputStream;

public class VideoUtils {
    private static final VideoUtils INSTANCE = new VideoUtils();

    public static VideoUtils getInstance() {
        return INSTANCE;
    }

    /** A frame of the video scaled to width x height; kind is a MediaStore thumbnail kind. Null if none. */
    public Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /** Saves the bitmap as name.jpg in the cache dir and returns its path (null if nothing saved). */
    public String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(HcbApp.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

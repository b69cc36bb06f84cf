// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library.ImagePreview)
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import cc.shinichi.library.tool.text.MD5Util;

/** Shows the images full screen, one page each, from index; double tap steps through the scale levels. */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index, zoomDuration = 200;
    private List<String> imageList;
    private boolean showDownButton;
    private String folderName = "Download";
    private float minScale = 1, mediumScale = 3, maxScale = 5;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /**
     * This stub ignores the flag and builds no original-image button, unlike the library, where
     * the option shows a button that loads the original image.
     */
    public ImagePreview setShowOriginButton(boolean showOriginButton) {
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview setScaleLevel(int min, int medium, int max) {
        minScale = min;
        mediumScale = medium;
        maxScale = max;
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        zoomDuration = duration;
        return this;
    }

    /**
     * This stub shows the pager in a full-screen Dialog of the given context, where the library
     * opens its own preview activity.
     */
    public void start() {
        Context ctx = context;
        List<String> images = imageList;
        ViewPager pager = new ViewPager(ctx);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ctx);
                GestureDetector detector = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float s = image.getScaleX(), next = s < mediumScale ? mediumScale : s < maxScale ? maxScale : minScale;
                        image.animate().scaleX(next).scaleY(next).setDuration(zoomDuration);
                        return true;
                    }
                });
                image.setOnTouchListener((v, e) -> detector.onTouchEvent(e) || true);
                Glide.with(ctx).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);
        FrameLayout root = new FrameLayout(ctx);
        root.addView(pager);
        if (showDownButton) {
            Button down = new Button(ctx);
            down.setText("下载");
            down.setOnClickListener(v -> download(ctx.getApplicationContext(), images.get(pager.getCurrentItem()), folderName));
            root.addView(down, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Saves the image into Pictures/folderName of the app's external files dir. */
    private static void download(Context app, String url, String folder) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String msg;
            try {
                File source = Glide.with(app).downloadOnly().load(url).submit().get();
                File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
                dir.mkdirs();
                File target = new File(dir, MD5Util.md5Encode(url) + ".jpg");
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                msg = "已保存至 " + target.getPath();
            } catch (Exception e) {
                msg = "保存失败";
            }
            String text = msg;
            main.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}

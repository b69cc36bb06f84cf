/*
 * Plays a single video inside a lazily loaded fragment and offers two static helpers for video
 * files. newInstance puts the video and thumbnail URLs into the arguments; initView reads them
 * back, prepares the player and loads the thumbnail with Glide. Players are released when the page
 * becomes invisible, pauses or stops. The static helpers work without any instance: one builds
 * MediaStore values for a video file, and the other downloads a URL to external storage while
 * advancing a ProgressDialog.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.view.MyJzvdStd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class VideoFragment extends LazyFragment {

    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;

    private String videoUrl;
    private String videoImg;

    /**
     * Arguments survive the fragment being recreated by the system, which constructor parameters
     * would not.
     */
    public static VideoFragment newInstance(String videoUrl, String videoImg) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("videoImg", videoImg);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Releasing here stops playback as soon as the page is no longer visible to the user.
        MyJzvdStd.releaseAllVideos();

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();

    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments, both values stay null and are passed on to the player and to Glide as
        // they are.
        if (arguments != null) {
            videoUrl = arguments.getString("videoUrl");
            videoImg = arguments.getString("videoImg");
        }
        myJzvdStd.setUp(videoUrl, "", 0);
        // Static fields apply to every Jzvd player in the process.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_defaut)
                .error(R.mipmap.ic_defaut);
        Glide.with(getActivity())
                .load(videoImg)
                .apply(options)
                .into(myJzvdStd.thumbImageView);

    }

    /**
     * 创建一个视频mimeType类型的ContentValues
     *
     * @param context   上下文
     * @param videoFile 要插入的视频文件
     * @param dateTaken 拍摄时间
     * @return ContentValues
     */
    public static ContentValues getVideoContentValues(Context context, File videoFile, long dateTaken) {
        // Fills the columns that a MediaStore insert for this file needs: the name as both title
        // and display name, dateTaken for all three date columns, and the absolute path and
        // current length. Call it only after the file is completely written, since SIZE is read at
        // this moment.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateTaken);
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return values;
    }

    /**
     * Downloads urlPath into a new folder on external storage and returns the file. It returns
     * null without connecting when external storage is not mounted, and network or I/O errors
     * propagate to the caller.
     */
    public static File getFileFromServer(String urlPath, ProgressDialog progressDialog) throws Exception {
        File file = null;
        // 如果相等的话表示sdcard存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // 设置进度条的最大值为文件大小
            progressDialog.setMax(conn.getContentLength());
            // 得到流
            InputStream is = conn.getInputStream();
            // 根据当前秒数建立一个新文件夹，防止与数据文件混淆
            String folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + Calendar.getInstance().get(Calendar.SECOND);
            // Calendar.SECOND runs from 0 to 59, so a download at second 42 uses the folder
            // <external storage>/42; mkdir creates only that last level.
            File filedir = new File(folderPath);
            if (!filedir.exists()) {
                filedir.mkdir();
            }
            // 视频名字
            file = new File(filedir, "示例视频" + ".mp4");

            // The resources close in reverse order (bis, fos, then is) before the finally block
            // disconnects, even when a read or write throws.
            try (is; FileOutputStream fos = new FileOutputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                // 缓冲区
                byte[] buffer = new byte[1024];
                // 每次 写入的
                int len;
                // 代表当前 下载了多少
                int total = 0;
                // read() returns -1 at the end of the stream; total counts the bytes written, e.g.
                // reads of 1024, 1024 and 300 move the bar to 1024, 2048 and 2348.
                while ((len = bis.read(buffer)) != -1) {
                    // 写入到文件
                    fos.write(buffer, 0, len);
                    // 累加 每次获取到的 长度
                    total += len;
                    // 设置进度条的当前位置
                    progressDialog.setProgress(total);
                }
            } finally {
                conn.disconnect();
            }
        }
        return file;
    }

    /**
     * 释放掉其他所有播放的视频播放资源
     * 切换页面需要调用
     */
    @Override
    public void onStop() {
        super.onStop();
        JzvdStd.releaseAllVideos();

    }
}

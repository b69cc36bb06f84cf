// Stand-in for AllenVersionChecker's DownloadBuilder (com.allenliu.versionchecklib.v2.builder)
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Asks with the UIData title and content; on OK downloads the file into the cache dir (no install). */
public class DownloadBuilder {
    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 0x4156;
    private final UIData uiData;
    private NotificationBuilder notificationBuilder;
    private boolean showNotification, showDownloadingDialog;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public void executeMission(Context context) {
        new AlertDialog.Builder(context).setTitle(uiData.title).setMessage(uiData.content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> download(context)).show();
    }

    private void download(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        Dialog dialog = showDownloadingDialog
                ? new AlertDialog.Builder(context).setTitle(uiData.title).setView(bar).setCancelable(false).show() : null;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationBuilder nb = showNotification ? notificationBuilder : null;
        if (nb != null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, nb.contentTitle,
                    nb.ringtone ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
            // The notification is posted once with fixed text and is never updated as bytes
            // arrive, unlike the library, which shows the download progress in its notification.
            nm.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL).setSmallIcon(nb.icon)
                    .setTicker(nb.ticker).setContentTitle(nb.contentTitle).setContentText(nb.contentText).build());
        }
        File file = new File(context.getCacheDir(), "update.apk");
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(uiData.downloadUrl).openConnection();
                long total = conn.getContentLengthLong(), done = 0;
                int shown = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) main.post(() -> bar.setProgress(percent));
                        shown = percent;
                    }
                }
            } catch (Exception e) {
                // A failed download only deletes the partial file and closes the dialog here,
                // while the library shows a download-failed prompt that offers a retry.
                file.delete();
            }
            main.post(() -> {
                if (dialog != null) dialog.dismiss();
                if (nb != null) nm.cancel(NOTIFICATION_ID);
            });
        }).start();
    }
}

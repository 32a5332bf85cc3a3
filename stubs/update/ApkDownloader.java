// Part of the stand-ins for the app-update libraries (update.UpdateAppUtils, azhon DownloadManager): downloads an
// apk off the main thread into the app's download folder, shows the progress in a notification, reports to the
// listener on the main thread, and hands the file to the system installer.
package update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import listener.UpdateDownloadListener;

public class ApkDownloader {
    private static final String CHANNEL = "apk_download";
    private static final int NOTIFICATION_ID = 7301;

    public static void start(Context context, String url, String fileName, String title, int smallIcon,
                             UpdateDownloadListener listener) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            notifyProgress(app, title, smallIcon, 0);
            if (listener != null) {
                listener.onStart();
            }
        });
        new Thread(() -> {
            try {
                File apk = download(app, url, fileName, progress -> main.post(() -> {
                    notifyProgress(app, title, smallIcon, progress);
                    if (listener != null) {
                        listener.onDownload(progress);
                    }
                }));
                main.post(() -> {
                    cancel(app);
                    if (listener != null) {
                        listener.onFinish();
                    }
                    install(app, apk);
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    cancel(app);
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }
        }, "apk-download").start();
    }

    private interface Progress {
        void onProgress(int percent);
    }

    private static File download(Context context, String url, String fileName, Progress progress) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File apk = new File(dir, fileName);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        progress.onProgress(percent);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        return apk;
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The app must declare a FileProvider under the authority packageName + ".fileprovider"
        // whose paths cover the download folder, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static void notifyProgress(Context context, String title, int smallIcon, int percent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Download", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true)
                .build());
    }

    private static void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}

/*
 * Small file helpers for APK updates: choosing a download directory, taking a file name from a
 * URL, and building an install intent.
 */
package com.ellevex.yykx.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

import java.io.File;

public class FileUtils {

    /**
     * 下载路径
     */
    public static String getApkFilePath(Context context, String dirPath) {
        // Uses the app-specific external files directory when external storage is mounted and that
        // directory is available; otherwise it uses internal storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = GlobalUtils.getApplication().getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return  GlobalUtils.getApplication().getFilesDir().getAbsolutePath();
    }

    /**
     * 获取文件名
     *
     * @param url url
     * @return String
     */
    public static String getFileName(Context context, String url) {
        String name = "";
        if(url.endsWith(".apk")) {
            int index = url.lastIndexOf("/");
            // The slash is kept, so ".../v2/app.apk" gives "/app.apk"; a URL without a slash gives
            // the package name plus ".apk", and a URL not ending in ".apk" gives an empty string.
            name = index != -1 ? url.substring(index) : context.getPackageName() + ".apk";
        }
        return name;
    }
    public static Intent openApkFile(Context context, File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider"; the read grant lets the installer open the content URI.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() +
                        ".fileprovider", file),
                "application/vnd.android.package-archive");
        return intent;
    }
}

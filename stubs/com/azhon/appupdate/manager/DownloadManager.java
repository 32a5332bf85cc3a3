// Stand-in for the app-update library's DownloadManager: download() fetches the apk from apkUrl as apkName,
// showing progress in a notification with the small icon, and starts the system installer.
package com.azhon.appupdate.manager;

import android.app.Activity;

import update.ApkDownloader;

public class DownloadManager {
    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    public void download() {
        ApkDownloader.start(builder.activity, builder.apkUrl, builder.apkName, builder.apkName, builder.smallIcon, null);
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private int smallIcon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String url) {
            apkUrl = url;
            return this;
        }

        public Builder apkName(String name) {
            apkName = name;
            return this;
        }

        public Builder smallIcon(int resId) {
            smallIcon = resId;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}

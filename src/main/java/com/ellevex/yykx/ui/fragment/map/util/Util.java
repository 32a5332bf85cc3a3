/*
 * Builds the ongoing notification shown while location runs in the background. Where the platform
 * needs one, it first registers the notification channel.
 */
package com.ellevex.yykx.ui.fragment.map.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ellevex.yykx.R;

public class Util {

    private static final String CHANNEL_ID = "yykx_location";

    /**
     * 后台定位时常驻通知栏的通知
     */
    public static Notification buildNotification(Context context) {
        // Channels exist only from API 26. Creating one again with an existing id leaves it in
        // place, so it may run on every call. Below 26 the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台定位", NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // setOngoing keeps the driver from swiping the notification away, and IMPORTANCE_LOW shows
        // it without sound.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_login_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在后台定位")
                .setOngoing(true)
                .build();
    }
}

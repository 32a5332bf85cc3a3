/*
 * Runs a sticky foreground service that requests a high-accuracy location fix every 10 seconds
 * from the AMap location client and writes each fix's latitude and longitude to the error log.
 * onCreate builds and starts the client once. Each onStartCommand registers the notification
 * channel, posts a fixed-ID notification and promotes the service to the foreground. onDestroy
 * stops and releases the client, which is the only state the callbacks share.
 */
package com.ellevex.yykx.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.ellevex.yykx.R;
import com.ellevex.yykx.utils.LogUtils;

public class LocationService extends Service {
    /**
     * Created in onCreate and set back to null in onDestroy, so a non-null value means a client
     * that is live and still has to be released.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private static final String CHANNEL_ID = "yykx_channel";
    private static final int NOTIFICATION_ID = 6789;

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
            // High-accuracy mode with a 10000 ms interval asks for a new fix every 10 seconds
            // until stopLocation is called.
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔（毫秒）
            mLocationOption.setInterval(10000);
            // The callback can deliver null, so only non-null fixes reach uploadLocation.
            mLocationClient.setLocationListener(aMapLocation -> {
                if (aMapLocation != null) {
                    uploadLocation(aMapLocation);
                }
            });
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            // 启动定位
            mLocationClient.startLocation();
        }catch (Exception e){
            // Wraps any exception from client setup as unchecked, so a setup failure propagates
            // out of onCreate and the service does not start.
            throw new RuntimeException(e);
        }
    }

    private void uploadLocation(AMapLocation location) {
        // Only logs the coordinates, as "location=lat/lng" with an empty tag; nothing is sent or
        // stored.
        LogUtils.e("","location="+location.getLatitude()+"/"+location.getLongitude());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, not only the first, so the foreground notification is
        // reposted each time the service is started.
        startMyForegroundService();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts location updates.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service only supports being started and cannot be bound.
        return null;
    }

    public void startMyForegroundService() {
        // 创建 NotificationChannel (API 26+ 需要)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Registering the same CHANNEL_ID again on later
            // starts reuses the existing channel rather than adding a new one.
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "My Service Channel",
                    NotificationManager.IMPORTANCE_HIGH
            );
            serviceChannel.setDescription("My service channel description");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }

        // 创建通知
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_login_logo)
                .setContentTitle("My Foreground Service")
                .setContentText("Service is running in the background")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

        // 启动前台服务
        startForeground(NOTIFICATION_ID, notification);
    }
    private Notification createNotification() {

        // 创建通知
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_login_logo)
                .setContentTitle("My Foreground Service")
                .setContentText("Service is running in the background")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Stopping updates before destroying the client ends the periodic callbacks. Clearing
            // the field keeps a second teardown from touching a released client.
            mLocationClient = null;
        }
    }
}

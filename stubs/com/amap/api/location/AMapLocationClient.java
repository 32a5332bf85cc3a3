// Stand-in for the vendor location SDK's AMapLocationClient: reports the position set by the system property
// "amap.location" ("lat,lon" or "lat,lon,address"), or error 12 when it is not set, on the main looper, once or
// at the option's interval. The privacy consent calls are accepted.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";
    private static final int NO_LOCATION = 12;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private int backgroundNotificationId;

    /**
     * Consent is not recorded here, and neither privacy call has any effect.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /**
     * Never throws here, whatever consent was given, unlike the vendor client, which throws when
     * privacy consent has not been given first.
     */
    public AMapLocationClient(Context context) throws Exception {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    /**
     * Only posts the notification here; the vendor client also runs its location service in the
     * foreground with it.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        backgroundNotificationId = notificationId;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && backgroundNotificationId != 0) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(backgroundNotificationId);
            backgroundNotificationId = 0;
        }
    }

    private void report() {
        AMapLocation location = read();
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastKnown = location;
        }
        if (!option.onceLocation) {
            handler.postDelayed(report, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation read() {
        String setting = System.getProperty(LOCATION_PROPERTY, "").trim();
        if (setting.isEmpty()) {
            return new AMapLocation(NO_LOCATION, "no position set (system property " + LOCATION_PROPERTY + ")", 0, 0, "");
        }
        String[] parts = setting.split(",", 3);
        try {
            String address = option.needAddress && parts.length > 2 ? parts[2].trim() : "";
            return new AMapLocation(AMapLocation.LOCATION_SUCCESS, "success",
                    Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), address);
        } catch (RuntimeException e) {
            return new AMapLocation(NO_LOCATION, "bad " + LOCATION_PROPERTY + ": " + setting, 0, 0, "");
        }
    }
}

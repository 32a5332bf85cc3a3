/*
 * Checks location state through the application instance: whether any location provider is enabled
 * and whether the fine-location permission is missing.
 */
package com.ellevex.yykx.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.ellevex.yykx.MyApplication;

public class LocationUtil {

    private static LocationManager locationManager;
    public static boolean isLocationEnabled() {
        // The LocationManager is fetched once from the application and then kept in a static
        // field.
        if (locationManager == null) {
            locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        }
        //gps定位 或 网络定位
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    }

    /**
     * 判断位置权限
     * @return 未授予精确定位权限时返回true
     */
    public static boolean isLocationPermissionDenied() {
        // Only ACCESS_FINE_LOCATION is checked, so an app that has been granted coarse location
        // alone still counts as denied.
        return ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED;
    }

}

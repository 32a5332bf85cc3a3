/*
 * Two static checks on location: whether the GPS or the network provider is switched on, and
 * whether fine-location permission is not granted, both using the application context from
 * GlobalUtils.
 */
package com.ellevex.yykx.ui.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

public class LocationUtil {

    private static LocationManager locationManager;

    /**
     * 获取定位开关状态
     */
    public static boolean isLocationEnabled() {
        // The LocationManager is fetched once and cached in the static field for all later calls.
        if (locationManager == null) {
            locationManager = (LocationManager)(GlobalUtils.getApplication()).getSystemService(Context.LOCATION_SERVICE);
        }

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 位置权限是否未授予
     */
    public static boolean isLocationPermissionDenied() {
        return ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
}

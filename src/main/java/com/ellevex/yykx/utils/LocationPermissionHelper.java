/*
 * Classifies an Activity's fine-location permission into one of three string constants.
 */
package com.ellevex.yykx.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LocationPermissionHelper {
    
    public static final String STATUS_GRANTED = "granted";
    public static final String STATUS_DENIED = "denied"; 
    public static final String STATUS_NEVER_ASK = "never_ask_again";
    
    /**
     * 获取位置权限状态
     */
    public static String getLocationPermissionStatus(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            return STATUS_GRANTED;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            return STATUS_DENIED;
        } else {
            return STATUS_NEVER_ASK;
        }
    }
}

/*
 * Static helpers for the location screens: message-code and key constants, a fix written as
 * "longitude,latitude", epoch milliseconds formatted with a pattern, and the app's label.
 */
package com.ellevex.yykx.ui.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.ellevex.yykx.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {
    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;

    public static final String KEY_URL = "URL";
    public static final String URL_H5LOCATION = "file:///android_asset/sdkLoc.html";

    /**
     * 获取位置字符串（经度,纬度）
     */
    public synchronized static String getLocationStr(AMapLocation loc) {
        // A missing fix gives null, but a failed one gives an empty string, since the buffer is
        // only filled on LOCATION_SUCCESS; longitude 116.4 and latitude 39.9 give "116.4,39.9".
        if (null == loc) {
            return null;
        }
        StringBuffer sb = new StringBuffer();

        //errCode等于0代表定位成功，其他的为定位失败
        if (loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            sb.append(loc.getLongitude()).append(",").append(loc.getLatitude());
            LogUtils.i("", "location2=" + sb);
        }
        return sb.toString();
    }


    /**
     * Shared across formatUTC calls; each later call reapplies its own pattern, so the last
     * pattern used stays set.
     */
    private static SimpleDateFormat sdf = null;

    public static String formatUTC(long l, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        // Returns the text "NULL" when the formatter could not be created.
        return sdf == null ? "NULL" : sdf.format(l);
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // A label given as plain text has id 0, so getString throws and the catch returns an
            // empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


}

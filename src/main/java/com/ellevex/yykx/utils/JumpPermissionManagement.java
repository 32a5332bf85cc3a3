/*
 * Opens the system settings page of this app so the user can grant permissions there. The page is
 * addressed by a package: URI built from the activity's package name.
 */
package com.ellevex.yykx.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class JumpPermissionManagement {

    /**
     * 跳转到应用详情页，由用户开启权限
     */
    public static void GoToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

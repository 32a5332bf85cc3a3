/*
 * Maps Android permission strings to short Chinese labels for prompts and joins them without
 * duplicates. For example, CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE become 相机、存储.
 * One shared instance is created lazily on first use.
 */
package com.ellevex.yykx.utils.permission;

import android.Manifest;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static PermissionUtils instance;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 权限的中文名，以"、"分隔，同名只出现一次
     */
    public String getPermissionNames(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getPermissionName(permission);
            // Both storage permissions, and both location permissions, map to one label each. This
            // check keeps such a label from appearing twice.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return TextUtils.join("、", names);
    }

    private String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_MEDIA_IMAGES:
                return "照片";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            default:
                // An unlisted permission shows as its raw string.
                return permission;
        }
    }
}

/*
 * Resolves a color resource id to its ARGB int through the application context, so callers need no
 * Context of their own.
 */
package com.ellevex.yykx.utils;

import androidx.core.content.ContextCompat;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

public class CyyColorUtil {

    /**
     * 颜色资源转颜色值
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(GlobalUtils.getApplication(), colorRes);
    }
}

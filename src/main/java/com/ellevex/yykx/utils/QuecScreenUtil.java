/*
 * Reads the screen height in pixels from the system display metrics, with no Context needed.
 */
package com.ellevex.yykx.utils;

import android.content.res.Resources;

public class QuecScreenUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

/*
 * Two status-bar helpers. One shows or hides the bar on an Activity's window through the AndroidX
 * insets controller. The other reads the bar's height from the system's own dimension resources.
 */
package com.ellevex.yykx.utils;

import android.app.Activity;
import android.content.res.Resources;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class CyyStatusBarUtil {

    /**
     * 显示或隐藏状态栏（false = 全屏）
     */
    public static void showStatusBar(Activity activity, boolean show) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (show) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then falls
        // back to 0 px.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

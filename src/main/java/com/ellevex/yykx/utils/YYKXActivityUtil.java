/*
 * Static activity and window helpers. They look up this app's own package info and hide or show
 * the soft keyboard through WindowInsetsControllerCompat or InputMethodManager. They also check
 * that an Activity is still usable and whether a fixed package is installed. The methods are
 * independent of one another and keep no state.
 */
package com.ellevex.yykx.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class YYKXActivityUtil {

    @SuppressLint("WrongConstant")
    public static PackageInfo getPackageInfo(Context context) {
        android.content.pm.PackageManager pckManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            try {
                packageInfo = pckManager.getPackageInfo("com.ellevex.yykx", 0);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // The wrapped exception is caught at once by the outer Throwable handler, so the
                // method returns the still-null packageInfo.
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            return packageInfo;
        }
        return packageInfo;
    }
    public static void hideIme(Activity activity) {
        // A null activity or a missing window makes this a no-op rather than a crash.
        if (activity!=null&&activity.getWindow()!=null){
            // The insets controller is tied to the decor view, so it controls the keyboard for the
            // whole window regardless of which view has focus.
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.ime());
        }

    }

    public static void showIme(Activity activity) {
        if (activity!=null&&activity.getWindow()!=null) {
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());

            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.ime());
        }
    }
    public static boolean isAvailable(Context mContext)
    {
        // Contexts that are not an Activity, such as the application context, always report false.
        if (mContext!=null&&mContext instanceof Activity)
        {
            Activity mActivity = (Activity) mContext;
            // An activity that is finishing or already destroyed is reported as unavailable.
            // Callers can use this to skip work like showing dialogs on it.
            return !mActivity.isFinishing() && !mActivity.isDestroyed();
        }
        return false;
    }
    //隐藏键盘
    public static void hideKeyboard(Context context,View toucherView) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from toucherView, which must be attached to the window that
            // currently shows the keyboard. The flags value 0 applies no extra conditions to the
            // hide request.
            imm.hideSoftInputFromWindow(toucherView.getWindowToken(), 0);
        }

    }

    //判断支付宝是否安装
    public static boolean isZFBInstall(Activity activity) {
        if (activity == null) {
            return false;
        }
        android.content.pm.PackageManager packageManager = activity.getPackageManager();
        try {
            // Asks only about one fixed package name. Absence comes back as NameNotFoundException,
            // which the catch turns into false.
            ApplicationInfo info = packageManager.getApplicationInfo("com.eg.android.AlipayGphone", 0);
            if (info != null) {
                return true;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }


}

/*
 * Builds toasts from the application context, replacing the platform view with a custom layout
 * whose message text and icon are filled in by hand. One show overload uses a vertical layout and
 * an optional icon resource. The other uses a standard layout whose icon is chosen from a severity
 * level, and showInfo, showWarn and showError are shortcuts for it.
 */
package com.ellevex.yykx.custom_view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevex.yykx.R;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

/**
 * CyyIconToast
 */

public class CyyIconToast {

    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 1;

    //---------for success------------
    public static void showSuccess(CharSequence message) {
        int resId = 0;
        show(message, resId);
    }

    public static void show(CharSequence message, int resId) {
        Toast toast;
        // A message takes precedence. resId is used only when message is null, both for makeText
        // and for the icon.
        if (message != null) {
            toast = Toast.makeText(GlobalUtils.getApplication(), message, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(GlobalUtils.getApplication(), resId, Toast.LENGTH_SHORT);
        }

        // setView replaces the default view, so whatever makeText put into it is not shown, and
        // the text and icon must be set on the inflated layout.
        toast.setView(LayoutInflater.from(GlobalUtils.getApplication()).inflate(R.layout.yykx_basic_ui_toast_vertical, null));
        if (message != null) {
            ((TextView) toast.getView().findViewById(R.id.message)).setText(message);
        } else if (resId != 0) {
            ((ImageView) toast.getView().findViewById(R.id.ivIcon)).setImageResource(resId);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    //---------for other level------------
    public static void showInfo(CharSequence message) {
        show(message, 0, LEVEL_INFO);
    }

    public static void showWarn(CharSequence message) {
        show(message, 0, LEVEL_WARN);
    }

    public static void showError(CharSequence message) {
        show(message, 0, LEVEL_ERROR);
    }

    public static void show(CharSequence message, int gravity, int level) {
        if (message == null) {
            return;
        }
        Toast toast = Toast.makeText(GlobalUtils.getApplication(), message, Toast.LENGTH_SHORT);
        toast.setView(LayoutInflater.from(GlobalUtils.getApplication()).inflate(R.layout.yykx_basic_ui_toast, null));
        if (message != null) {
            ((TextView) toast.getView().findViewById(R.id.message)).setText(message);
        }

        int ic = 0;
        // For example, showWarn passes level 2, which selects the warn icon. A level outside 1 to
        // 3 leaves ic at 0, which clears the icon.
        switch (level) {
            case LEVEL_INFO:
                ic = R.mipmap.yykx_toast_info;
                break;
            case LEVEL_WARN:
                ic = R.mipmap.yykx_toast_warn;
                break;
            case LEVEL_ERROR:
                ic = R.mipmap.yykx_toast_error;
                break;
        }

        ((ImageView) toast.getView().findViewById(R.id.ivIcon)).setImageResource(ic);

        toast.setDuration(Toast.LENGTH_SHORT);
        // A gravity of 0 means centered. Any other value is used with a 200 pixel vertical offset,
        // so Gravity.BOTTOM places the toast 200 pixels above the bottom edge.
        if (gravity == 0) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setGravity(gravity, 0, 200);
        }
        toast.show();
    }
}

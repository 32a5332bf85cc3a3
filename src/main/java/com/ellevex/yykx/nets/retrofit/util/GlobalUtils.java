/*
 * Keeps the Application in a static field and turns error code strings into messages from the
 * app's string resources. init must run before getApplication or getErrorMsg; until then
 * getApplication returns null and getErrorMsg fails on that null.
 */
package com.ellevex.yykx.nets.retrofit.util;

import android.app.Application;

import com.ellevex.yykx.R;

public class GlobalUtils {

    private static Application mContext;

    public static Application getApplication() {
        return mContext;
    }

    public static void init(Application application) {
        mContext = application;
    }

    /**
     * Matches the code exactly as text, so "404" gets its own message while "500" or " 404" falls
     * to the default; a null code throws NullPointerException at the switch.
     */
    public static String getErrorMsg(String code) {
        String errorMsg;
        switch (code) {
            case "404":
                errorMsg = getApplication().getString(R.string.http_code_404);
                break;
            case "504":
                errorMsg = getApplication().getString(R.string.http_code_504);
                break;
            case "10001":
                errorMsg = getApplication().getString(R.string.http_code_10001);
                break;
            case "10002":
                errorMsg = getApplication().getString(R.string.http_code_10002);
                break;
            case "10003":
                errorMsg = getApplication().getString(R.string.http_code_10003);
                break;
            case "10004":
                errorMsg = getApplication().getString(R.string.http_code_10004);
                break;
            default:
                errorMsg = getApplication().getString(R.string.error_code_default);
                break;
        }
        return errorMsg;
    }
}

/*
 * Converts between dp and pixels using the display density, and reads dimension resources and
 * screen size. Overloads without a Context use the application from GlobalUtils.
 */
package com.ellevex.yykx.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

public class CyyDimenUtil {

    /**
     * dp转px
     * @param dp : 需要转换值的dp
     */
    public static int dp2px(Float dp) {
        // Delegates to the Context overload with the application context. A null Float throws
        // NullPointerException when it is unboxed.
        return Math.round(dp2px(GlobalUtils.getApplication(), dp));
    }
    /**
     * dp转px
     * @param dp : 需要转换值的dp
     */
    public static int dp2px(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, density 2.75 and 10 dp gives 27.5 + 0.5 = 28.0, so the result is 28.
        return (int) (dp * scale + 0.5f);
    }

    public static float dp2pxF(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Returns the unrounded product, such as 27.5 for 10 dp at density 2.75, for callers that
        // need fractional pixels.
        return dpValue * scale;
    }

    /**
     * px转dp
     * @param px : 需要转换值的px
     */
    public static int px2dp(float px) {
        final float scale = GlobalUtils.getApplication().getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10 dp.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取像素
     */
    public static float getDimen(int dimenId){
        return getDimen(GlobalUtils.getApplication() , dimenId);
    }

    /**
     * 获取像素
     */
    public static float getDimen(Context context , int dimenId){
        // getDimension returns the resource already converted to pixels for the current density,
        // as a float.
        return context.getResources().getDimension(dimenId);
    }

    /**
     * 获取手机屏幕的宽度（像素:pixels）
     */
    public static int getPhoneWidthPixels(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        // If no WindowManager is returned, the fresh DisplayMetrics is never filled in and the
        // width comes back as 0. The same applies to the height method below.
        return dm.widthPixels;
    }

    /**
     * 获取手机屏幕的高度（像素:pixels）
     */
    public static int getPhoneHeightPixels(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}

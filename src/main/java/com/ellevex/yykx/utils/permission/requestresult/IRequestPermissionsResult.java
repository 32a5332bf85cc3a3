package com.ellevex.yykx.utils.permission.requestresult;

import android.app.Activity;

/**
 * Returning true consumes the result and stops further callbacks; false lets them run.
 */
public interface IRequestPermissionsResult {

    /**
     * 必须重写 onRequestPermissionsResult时调取，返回是否处理回调监听
     *
     * @param activity
     * @param permissions
     * @param grantResults
     * @return true 拦截，不再调用回调
     * false 不拦截，可继续调用回调
     */
    boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);

}

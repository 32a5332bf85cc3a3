/*
 * Handles a permission request result. If any result is a denial, it collects the denied
 * permissions whose rationale is no longer shown, passes their display names to
 * SetPermissions.openAppDetails and returns false. If every result is granted, it returns true.
 * One lazily created instance is shared by all callers.
 */
package com.ellevex.yykx.utils.permission.requestresult;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.ellevex.yykx.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionsResultSetApp implements IRequestPermissionsResult {

    private static RequestPermissionsResultSetApp requestPermissionsResult;

    /**
     * Created on the first call and reused afterwards.
     */
    public static RequestPermissionsResultSetApp getInstance() {
        if (requestPermissionsResult == null) {
            requestPermissionsResult = new RequestPermissionsResultSetApp();
        }
        return requestPermissionsResult;
    }


    @Override
    public boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        // This loop only checks whether any denial exists: the first denial triggers the full scan
        // and returns, so an empty grantResults yields true.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                //请求授权之 用户是否同意但是勾选了不在询问的
                List<String> mValues = new ArrayList<>();
                // The j bound check below skips the grant test for permissions without a matching
                // result, which are then treated as denied.
                for (int j = 0; j < permissions.length; j++) {
                    // 已授权的权限不计入
                    if (j < grantResults.length && grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[j]) == false) {
                        //如果shouldShowRequestPermissionRationale 为false 说明用户永久拒绝了 也就是选择了不在询问 或者权限组全部被禁用了
                        mValues.add(permissions[j]);
                    }
                }
                // The settings screen opens only when at least one denial is permanent; an
                // ordinary denial just returns false.
                if (mValues.size() > 0) {
                    SetPermissions.openAppDetails(activity, PermissionUtils.getInstance().getPermissionNames(mValues));
                }
                return false;
            }
        }
        return true;
    }


}

/*
 * Shows a CyyDialog that asks the user to enable the permissions named in permissionNames in the
 * app settings. The text goes into the message as given, for example the joined labels from
 * PermissionUtils.getPermissionNames. The cancel button only dismisses the dialog, while the other
 * button dismisses it and then opens the app's details page through JumpPermissionManagement.
 */
package com.ellevex.yykx.utils.permission.requestresult;

import android.app.Activity;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.utils.JumpPermissionManagement;

public class SetPermissions {

    /**
     * 权限被永久拒绝时，提示用户到应用设置中开启
     */
    public static void openAppDetails(Activity activity, String permissionNames) {
        CyyDialog dialog = new CyyDialog(activity, R.style.cyy_basic_ui_MyDialog);
        dialog.setTitle("权限申请");
        dialog.setMessage("需要" + permissionNames + "权限，请到应用设置中开启");
        dialog.setNoOnclickListener("取消", dialog::dismiss)
                .setYesOnclickListener("去设置", () -> {
                    dialog.dismiss();
                    JumpPermissionManagement.GoToSetting(activity);
                }).show();
    }
}

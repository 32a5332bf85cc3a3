/*
 * Decides where the app goes on start, using flags in the "bsm_sp" preferences. Without the stored
 * agreement flag it shows the first-use agreement popup. Agreeing stores the flag and opens
 * LoginActivity. Declining shows a dialog that either closes the app or brings the popup back.
 * With the flag stored it opens MainActivity if login_status is true, LoginActivity otherwise, and
 * finishes.
 */
package com.ellevex.yykx.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.databinding.ActivityLunchBinding;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.ui.popup.FirstUserPopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyStatusBarUtil;
import com.ellevex.yykx.utils.SPUtils;

public class LunchActivity extends CyyBaseVMActivity<ActivityLunchBinding, CyyBaseViewModel> {

    /**
     * 第一次使用app，用户必须同意用户协议和隐私协议
     * 否则会弹出弹窗提示
     * 当用户同意了用户协议和隐私协议之后，会弹出登录界面
     */

    private FirstUserPopup popup;
    private CyyDialog dialog;

    /**
     * Skips the call while the popup is up, so the dialog's agree button cannot stack a second
     * showing.
     */
    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    /**
     * Must run before any showPopup call, since popup is null until here.
     */
    private void initPopup() {
        popup = new FirstUserPopup(this);
        popup.setAgreeListener(new FirstUserPopup.AgreeListener() {
            @Override
            public void agree() {
                popup.dismiss();
                startActivity(new Intent().setClass(LunchActivity.this, LoginActivity.class));
                // Once agreeApp is stored, later starts take the routing branch in initData and
                // skip the popup.
                SPUtils.getInstance("bsm_sp").put("agreeApp", true);
                finish();
            }

            @Override
            public void disAgree() {
                popup.dismiss();
                // A new CyyDialog is built on each refusal rather than reusing the old one.
                initDialog();
            }
        });
    }

    private void initDialog(){
        dialog = new CyyDialog(this, R.style.cyy_basic_ui_MyDialog);
        dialog.setMessageStyle("您需要同意示例应用《用户协议》与《隐私政策》，才可以继续使用我们的服务哦", 16, CyyColorUtil.getColor(R.color.W1), true);
        // "暂不" closes this activity, ending the start flow; "去同意" reopens the agreement popup.
        dialog.setNoOnclickListener("暂不", () -> {
                    finish();
                    dialog.dismiss();
                })
                .setYesOnclickListener("去同意", () -> {
                    showPopup();
                    dialog.dismiss();
                }).show();
        dialog.setTitleVisibleOrGone(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityLunchBinding getViewBinding() {
        return ActivityLunchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startObserver() {

    }

    @Override
    public void initData() {
        CyyStatusBarUtil.showStatusBar(this,false);

        initPopup();

        // Agreement is checked first, so a stored login is never used until the user has agreed.
        if(!SPUtils.getInstance("bsm_sp").getBoolean("agreeApp",false)) {
            showPopup();
        } else {
            if(SPUtils.getInstance("bsm_sp").getBoolean("login_status")) {
                startActivity(new Intent().setClass(LunchActivity.this, MainActivity.class));
            }else {
                startActivity(new Intent().setClass(LunchActivity.this, LoginActivity.class));
            }
            // Finishing here keeps this screen out of the back stack once routed.
            finish();
        }
    }

    @Override
    protected Class<CyyBaseViewModel> getViewModelClass() {
        return CyyBaseViewModel.class;
    }

}

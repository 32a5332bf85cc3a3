/*
 * Builds the settings screen, a list of rows that each open somewhere else: the system settings
 * page through JumpPermissionManagement, one of four web pages with a fixed title and address in
 * MyWebViewActivity, or the account cancellation explanation screen. All wiring happens in
 * initListener, which initData calls. The screen loads nothing and its ViewModel holds no state,
 * so startObserver is empty.
 */
package com.ellevex.yykx.ui.fragment.my.activity.setting;

import android.content.Intent;
import android.view.View;

import com.ellevex.yykx.databinding.ActivitySettingBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.fragment.my.activity.logout.LogoutExplainActivity;
import com.ellevex.yykx.ui.login.MyWebViewActivity;
import com.ellevex.yykx.utils.JumpPermissionManagement;

public class SettingActivity extends CyyBaseVMActivity<ActivitySettingBinding, SettingViewModel> {
    @Override
    public ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        initListener();
    }

    private void initListener() {
        // The back listener is set before build() so the title bar is built with it, and back just
        // closes this screen.
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        binding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpPermissionManagement.GoToSetting(mContext);
            }
        });
        binding.llQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four web rows differ only in the page title shown and the address loaded.
                MyWebViewActivity.IntoWebViewActivity(mContext,"个人信息收集清单","https://docs.example/protocol/tms/personal");
            }
        });
        binding.llSdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.IntoWebViewActivity(mContext,"SDK共享清单","https://docs.example/protocol?type=tms.sdk.app");
            }
        });
        binding.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.IntoWebViewActivity(mContext,"用户协议","https://docs.example/protocol?type=tms.user.app");
            }
        });
        binding.llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.IntoWebViewActivity(mContext,"隐私政策","https://docs.example/protocol?type=tms.app");
            }
        });
        binding.llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation opens an explanation screen rather than acting at once, and this
                // screen stays beneath it on the back stack.
                startActivity(new Intent().setClass(mContext, LogoutExplainActivity.class));
            }
        });
    }

    @Override
    protected Class<SettingViewModel> getViewModelClass() {
        return SettingViewModel.class;
    }

    /**
     * Nothing to observe, since SettingViewModel declares no LiveData.
     */
    @Override
    public void startObserver() {

    }
}

/*
 * Shows the cached driver's name and phone and handles back navigation and logout. initData makes
 * the view model post the cached driver, and the observer from startObserver writes it into the
 * views. Logout writes logged-out values into "bsm_sp" and then restarts at LoginActivity in a
 * cleared task.
 */
package com.ellevex.yykx.ui.fragment.my.activity;

import android.content.Intent;
import android.view.View;

import com.ellevex.yykx.databinding.ActivityMyInformationBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.utils.SPUtils;

/**
 * @Description 我的页面
 */
public class MyInformationActivity extends CyyBaseVMActivity<ActivityMyInformationBinding, MyInformationViewModel> {
    @Override
    public ActivityMyInformationBinding getViewBinding() {
        return ActivityMyInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.initData();
        initListener();
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        binding.tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag, cached driver, phone and token are reset before navigating, so
                // the login screen opens in a logged-out state.
                SPUtils.getInstance("bsm_sp").put("login_status", false);
                SPUtils.getInstance("bsm_sp").put("driver", "");
                SPUtils.getInstance("bsm_sp").put("phone", "");
                SPUtils.getInstance("bsm_sp").put("login_token", "");
                Intent intent = new Intent(MyInformationActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, including this one
                // and the fragment's host, so Back from login cannot return to the logged-in
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected Class<MyInformationViewModel> getViewModelClass() {
        return MyInformationViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.applyModelMutableLiveData.observe(this, model -> {
            // With no cached driver, the views keep their inflated text.
            if (model == null)
                return;

            binding.tvName.setText(model.getName());
            binding.tvPhone.setText(model.getPhoneNumber());
        });
    }
}

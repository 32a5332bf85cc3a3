/*
 * Shows the cancellation explanation and makes the next step depend on an agreement checkbox.
 * Tapping either the label or the icon flips isSelect in LogoutExplainViewModel and swaps the
 * icon. Continue opens LogoutActivity only while isSelect is true and otherwise shows an error
 * toast. Quit and the title-bar back button both just finish the screen.
 */
package com.ellevex.yykx.ui.fragment.my.activity.logout;

import android.content.Intent;
import android.view.View;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityLogoutExplainBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;

public class LogoutExplainActivity extends CyyBaseVMActivity<ActivityLogoutExplainBinding,LogoutExplainViewModel> {
    @Override
    public ActivityLogoutExplainBinding getViewBinding() {
        return ActivityLogoutExplainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        initListener();
    }

    private void initListener(){
        binding.titleBar
                .setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        // This listener and the icon listener below toggle in the same way, so the flag and the
        // icon stay matched whichever view is tapped.
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.isSelect = !viewModel.isSelect;
                if(viewModel.isSelect){
                    binding.ivAgree.setImageResource(R.mipmap.ic_select);
                }else {
                    binding.ivAgree.setImageResource(R.mipmap.ic_not_select);
                }
            }
        });

        binding.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.isSelect = !viewModel.isSelect;
                if(viewModel.isSelect){
                    binding.ivAgree.setImageResource(R.mipmap.ic_select);
                }else {
                    binding.ivAgree.setImageResource(R.mipmap.ic_not_select);
                }
            }
        });

        binding.tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unticked, the method returns after the toast, so LogoutActivity is
                // not started.
                if(!viewModel.isSelect){
                    CyyIconToast.show("请勾选同意",0,CyyIconToast.LEVEL_ERROR);
                    return;
                }
                // This screen stays on the back stack, so backing out of LogoutActivity returns
                // here with the checkbox state still set.
                startActivity(new Intent(mContext,LogoutActivity.class));
            }
        });
    }

    @Override
    protected Class<LogoutExplainViewModel> getViewModelClass() {
        return LogoutExplainViewModel.class;
    }

    @Override
    public void startObserver() {

    }
}

/*
 * Shows the result of a registration application, either pending review or rejected with a reason.
 * IntoRegisterStatusActivity packs type, phone and reason as extras, and initData passes the
 * intent to RegisterStatusViewModel. startObserver renders whichever type the view model posts.
 * The bottom button either just closes the screen or, for a rejection, reopens RegisterActivity so
 * the data can be edited.
 */
package com.ellevex.yykx.ui.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityRegisterStatusBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;

public class RegisterStatusActivity extends CyyBaseVMActivity<ActivityRegisterStatusBinding, RegisterStatusViewModel> {


    /**
     *
     * type 1代表等待审核，2代表审核失败
     * **/
    public static void IntoRegisterStatusActivity(Context context,int type,String phone,String reason){
        // These extra keys must match the ones RegisterStatusViewModel.initData reads.
        Intent intent =new Intent();
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        intent.putExtra("reason",reason);
        intent.setClass(context,RegisterStatusActivity.class);
        context.startActivity(intent);
    }


    @Override
    public ActivityRegisterStatusBinding getViewBinding() {
        return ActivityRegisterStatusBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The view model posts the type asynchronously, so the observer registered in
        // startObserver renders it afterwards.
        viewModel.initData(getIntent());
         initListener();
    }

    private void initListener() {
        binding.titleBar.setBackListener(v -> {
            finish();
        }).build();
        binding.ivBack.setOnClickListener(v -> {
            // The LiveData starts at 0 rather than null, so a tap before the real type arrives
            // simply closes the screen.
            if(viewModel.typeLiveData.getValue() != null) {
                finish();
                // On rejection, finish this screen and reopen the registration form with the
                // stored phone and mode 1.
                if(viewModel.typeLiveData.getValue() == 2){
                    RegisterActivity.IntoRegisterActivity(mContext,viewModel.phone,1);
                }
            }

        });
    }

    @Override
    protected Class<RegisterStatusViewModel> getViewModelClass() {
        return RegisterStatusViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.typeLiveData.observe(this,type ->{
            // Types other than 1 and 2, including the initial 0, leave the layout unchanged.
            if(type != null){
                if(type == 1){
                    binding.tvType.setText("等待审核");
                    binding.tvReason.setText("等待后台审核，审核成功/失败会以短信形式进行通知，请耐心等待。");
                    binding.ivType.setImageResource(R.mipmap.ic_register_success);
                    binding.ivBack.setImageResource(R.mipmap.ic_register_back);
                }else if(type == 2){
                    binding.tvType.setText("审核失败");
                    binding.ivType.setImageResource(R.mipmap.ic_fail);
                    binding.tvReason.setText(viewModel.reason);
                    binding.ivBack.setImageResource(R.mipmap.ic_change_data);
                }
            }
        });
    }
}

/*
 * Runs the last step of account cancellation: it shows the stored phone number masked, asks
 * LogoutViewModel to send a verification code, and on confirm clears the stored login values and
 * restarts at LoginActivity in a fresh task. The view model reads the phone in getData and posts
 * sendCodeSuccess when the code request succeeds. This screen then resets the shared seconds
 * counter and starts one Timer, which updates the send-code button each second on the UI thread
 * until onDestroy cancels it.
 */
package com.ellevex.yykx.ui.fragment.my.activity.logout;

import android.content.Intent;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityLogoutBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutActivity extends CyyBaseVMActivity<ActivityLogoutBinding,LogoutViewModel> {

    /**
     * Created by startTimer on the first successful send, then cancelled and cleared in onDestroy.
     */
    private Timer sendCodeTimer = null;
    /**
     * Seconds left before another code can be requested. It is reset each time a code has been
     * sent and counted down on the UI thread.
     */
    private int secondsLeft = 60;
    @Override
    public ActivityLogoutBinding getViewBinding() {
        return ActivityLogoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // getData must run before initListener, which reads viewModel.phone both for the masked
        // text and for the send-code request.
        viewModel.getData();
        initListener();
    }

    private void initListener(){
        binding.titleBar
                .setBackListener(v -> finish())
                .build();

        binding.tvPhone.setText("请验证手机号 " + DataUtils.hideMiddleFourNumbers(viewModel.phone));

        // The countdown restarts at 60 only once the code has been sent, even while an earlier
        // timer is still ticking.
        binding.tvSendCode.setOnClickListener(v ->{
            viewModel.sendCode(viewModel.phone);
        });

        // Clears the phone, token, login status and driver entries in the same preference store.
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK then removes the existing
        // activities in the task, so the back button cannot return to these screens.
        binding.tvSure.setOnClickListener(v ->{
            CyyIconToast.show("注销成功",0,CyyIconToast.LEVEL_INFO);
            SPUtils.getInstance("bsm_sp").put("phone","");
            SPUtils.getInstance("bsm_sp").put("login_token","");
            SPUtils.getInstance("bsm_sp").put("login_status",false);
            SPUtils.getInstance("bsm_sp").put("driver","");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    private void startTimer(){
        // Only one timer is ever created; later sends reuse it by resetting secondsLeft.
        if(sendCodeTimer == null){
            sendCodeTimer = new Timer();
            sendCodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace: a send sets the counter to 60, and the first tick one second
                            // later shows 59s. The sixtieth tick shows 0s with the button still
                            // disabled. The sixty-first tick takes the else branch and enables the
                            // button, and every later tick applies the enabled state again.
                            if(secondsLeft > 0){
                                secondsLeft --;
                                binding.tvSendCode.setText("重新获取(" + secondsLeft + "s)");
                                binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.W4));
                                binding.tvSendCode.setClickable(false);
                            }else {
                                binding.tvSendCode.setClickable(true);
                                binding.tvSendCode.setText(getString(R.string.yykx_get_code));
                                binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.M0));
                            }
                        }
                    });
                }
            },1000,1000);
        }
    }

    @Override
    protected Class<LogoutViewModel> getViewModelClass() {
        return LogoutViewModel.class;
    }

    @Override
    public void startObserver() {

        // A null or false value is ignored, so only a posted true shows the toast and restarts the
        // countdown.
        viewModel.sendCodeSuccess.observe(this,success ->{
            if(success != null && success){
                CyyIconToast.show("验证码已发送",0,CyyIconToast.LEVEL_INFO);
                secondsLeft = 60;
                startTimer();
            }
        });

        // Clears only the stored phone before making the same task-clearing jump to LoginActivity.
        viewModel.logoutSuccess.observe(this,success ->{
            if(success != null && success){
                CyyIconToast.show("注销成功",0,CyyIconToast.LEVEL_INFO);
                SPUtils.getInstance("bsm_sp").put("phone","");
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks, which would otherwise keep posting updates to this
        // activity's binding after it is destroyed.
        if(sendCodeTimer != null){
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }
}

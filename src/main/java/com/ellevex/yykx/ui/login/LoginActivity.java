/*
 * Runs the phone-number login: the user enters a phone number, asks for an SMS code, ticks the
 * agreement and taps login. The tap only triggers viewModel.checkRegister. The auditStatus
 * observer then routes by status string: it offers registration, opens the status screen for
 * pending or rejected accounts, or calls viewModel.login, whose isLoginSuccess result opens
 * MainActivity. A successful code send, reported through isSendSuccess, starts a one-second Timer
 * that counts secondsLeft down and locks the resend button. initData wires the listeners, while
 * the observers are set up in startObserver.
 */
package com.ellevex.yykx.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityLoginBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.ui.register.RegisterActivity;
import com.ellevex.yykx.ui.register.RegisterStatusActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description : 登录界面
 */
public class LoginActivity extends CyyBaseVMActivity<ActivityLoginBinding, LoginViewModel> {


    /**
     * Replaced by a new dialog in initDialog each time the phone proves unregistered.
     */
    private CyyDialog dialog;
    /**
     * Stays null until the first successful send; cancelled and cleared in onDestroy.
     */
    private Timer sendCodeTimer = null;
    /**
     * Seconds left in the resend countdown. It is reset to 60 each time a code has been sent.
     */
    private int secondsLeft = 60;

    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        viewModel.getDicts();
        viewModel.getWarehouseList();
        initListener();
    }

    /**
     * 手机号弹窗
     */
    private void initDialog() {
        // A fresh dialog is built for every "-1" status; its register button passes the trimmed
        // phone number and mode 0 to RegisterActivity.
        dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        dialog.setMessageStyle("该手机号未注册", 16, CyyColorUtil.getColor(R.color.W1), true);
        dialog.setYesOnclickListener("去注册", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {

            @Override
            public void onYesOnclick() {
                dialog.cancel();
                RegisterActivity.IntoRegisterActivity(mContext, binding.etPhone.getText().toString().trim(), 0);
            }
        });
        dialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.cancel();
            }
        });
        dialog.show();
        dialog.setTitleVisibleOrGone(1);

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //用户协议
        binding.tvYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWebViewActivity.IntoWebViewActivity(mContext, "用户协议", "https://app.example/protocol" +
                        "?" +
                        "type=tms.user.app");
            }
        });
        //隐私
        binding.tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWebViewActivity.IntoWebViewActivity(mContext, "隐私政策", "https://app.example/protocol" +
                        "?" +
                        "type=tms.app");
            }
        });
        binding.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the agreement flag; postValue applies it asynchronously, and the isAgree
                // observer then swaps the tick icon.
                boolean agreed = viewModel.isAgree.getValue();
                viewModel.isAgree.postValue(!agreed);
            }
        });
        // The text beside the tick toggles the same flag, so tapping either one has the same
        // effect.
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean agreed = viewModel.isAgree.getValue();
                viewModel.isAgree.postValue(!agreed);
            }
        });
        //获取验证码
        binding.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (RepeatedClickUtil.isFastDoubleClick(view.getId())) return;
                // Both the empty check and the DataUtils format check must pass before a code is
                // requested; each failure shows a warning and stops.
                if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                    CyyIconToast.showWarn("请输入手机号");
                    return;
                }
                if (!DataUtils.validatePhoneNumber(binding.etPhone.getText().toString().trim())) {
                    CyyIconToast.showWarn("请输入正确的手机号");
                    return;
                }
                // The countdown restarts from 60 only once isSendSuccess turns true, so a failed
                // request leaves the button free.
                viewModel.sendCode(binding.etPhone.getText().toString().trim());
            }
        });
        // The checks run in order (phone, phone format, code, agreement), and the first failure
        // shows its warning. Passing them only asks whether the phone is registered; login itself
        // waits for the auditStatus result.
        binding.btLogin.setOnClickListener(view -> {
            //防止重复点击
            if (RepeatedClickUtil.isFastDoubleClick(view.getId())) return;

            if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                CyyIconToast.showWarn("请输入手机号");
                return;
            }
            if (!DataUtils.validatePhoneNumber(binding.etPhone.getText().toString().trim())) {
                CyyIconToast.showWarn("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.etCode.getText().toString().trim())) {
                CyyIconToast.showWarn("请输入验证码");
                return;
            }
            if (!viewModel.isAgree.getValue()) {
                CyyIconToast.showWarn("请勾选同意 用户协议与隐私政策");
                return;
            }

            //检测是否注册
            viewModel.checkRegister(binding.etPhone.getText().toString().trim(),
                    binding.etCode.getText().toString().trim());
        });

        //手机号输入框限制
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is clickable only when both fields hold text; s is the phone's new text,
                // checked against the code field's current text. With the phone filled and the
                // code empty, the button stays greyed out.
                if (!TextUtils.isEmpty(binding.etCode.getText().toString()) && !TextUtils.isEmpty(s)) {
                    binding.btLogin.setClickable(true);
                    binding.btLogin.setImageResource(R.mipmap.ic_login_bg);
                } else {
                    binding.btLogin.setClickable(false);
                    binding.btLogin.setImageResource(R.mipmap.login_not_click_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码输入框限制
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher with the roles swapped, so the button state follows
                // whichever field changed last.
                if (!TextUtils.isEmpty(binding.etPhone.getText().toString()) && !TextUtils.isEmpty(s)) {
                    binding.btLogin.setClickable(true);
                    binding.btLogin.setImageResource(R.mipmap.ic_login_bg);
                } else {
                    binding.btLogin.setClickable(false);
                    binding.btLogin.setImageResource(R.mipmap.login_not_click_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 计时器
     */
    private void startTimer() {

        // The timer is created once per activity and keeps ticking after reaching zero, with the
        // else branch re-enabling the button on every tick. A later successful send only resets
        // secondsLeft, and the same task counts down again.
        if (sendCodeTimer == null) {
            sendCodeTimer = new Timer(); // 创建一个新的Timer对象

            TimerTask task = new TimerTask() { // 创建一个TimerTask任务
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own background thread, so the view changes are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 倒计时，结束后恢复获取验证码按钮
                            if (secondsLeft > 0) {
                                // Right after a send, secondsLeft is 60, so the first tick one
                                // second later shows 59s; after sixty ticks it reaches 0 and the
                                // next tick re-enables the button.
                                secondsLeft--;
                                binding.tvSendCode.setText("重新获取(" + secondsLeft + "s)");
                                binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.W4));
                                binding.tvSendCode.setClickable(false);
                            } else {
                                binding.tvSendCode.setClickable(true);
                                binding.tvSendCode.setText("获取验证码");
                                binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.M0));
                            }
                        }
                    });

                }
            };
            // 1秒后开始，每秒执行一次
            sendCodeTimer.schedule(task, 1000, 1000);
        }

    }

    @Override
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void startObserver() {
        //验证码是否发送成功
        viewModel.isSendSuccess.observe(this, isSuccess -> {
            // Null is skipped, and false does nothing, so the button keeps whatever state it had.
            if (isSuccess == null) {
                return;
            }
            if (isSuccess) {
                CyyIconToast.show("验证码已发送", 0, CyyIconToast.LEVEL_INFO);
                secondsLeft = 60;
                startTimer();
            }
        });

        //是否同意用户协议和隐私
        viewModel.isAgree.observe(this, agreed -> {
            if (agreed == null) {
                return;
            }
            if (agreed) {
                binding.ivAgree.setImageResource(R.mipmap.ic_select);
            } else {

                binding.ivAgree.setImageResource(R.mipmap.ic_not_select);
            }
        });
        //审核状态
        viewModel.auditStatus.observe(this, status -> {
            // Empty status values are ignored, and values other than the four below match no
            // branch.
            if (TextUtils.isEmpty(status)) {
                return;
            }
            if (("-1").equals(status)) {
                //未注册
                initDialog();
                return;
            }
            if (("0").equals(status)) {
                //审核中
                RegisterStatusActivity.IntoRegisterStatusActivity(mContext, 1, binding.etPhone.getText().toString().trim(), "");
                return;
            }
            // Approved: login reuses the phone and code still in the fields, with an empty third
            // argument and type 2; the outcome arrives through isLoginSuccess.
            if (("1").equals(status)) {
                //审核通过（登录）
                viewModel.login(binding.etPhone.getText().toString().trim(), "", binding.etCode.getText().toString().trim(), 2);
            }
            // Rejected: the status screen gets mode 2 and the reason held by the view model, while
            // pending uses mode 1 and an empty reason.
            if (("2").equals(status)) {
                //审核驳回
                RegisterStatusActivity.IntoRegisterStatusActivity(mContext, 2, binding.etPhone.getText().toString().trim(), viewModel.reason);
            }
        });
        //是否登录成功
        viewModel.isLoginSuccess.observe(this, isLoginSuccess -> {
            if (isLoginSuccess == null) {
                return;
            }
            if (isLoginSuccess) {
                //登录成功，跳转首页
                startActivity(new Intent(mContext, MainActivity.class));
                // finish removes the login screen, so going back from MainActivity does not return
                // here.
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer's thread, so no task touches the binding after the activity
        // is destroyed.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }

}

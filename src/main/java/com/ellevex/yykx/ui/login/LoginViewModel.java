/*
 * Runs the login-screen network calls and turns their results into stored preferences or LiveData
 * for the screen to observe. getWarehouseList and getDicts fetch reference data quietly and cache
 * it as JSON in the "bsm_sp" preferences. sendCode, checkRegister and login build a request, raise
 * the loading state, then lower it in both callbacks. On success they post to the matching
 * LiveData; on failure they toast the server message. A successful login writes the session keys
 * that LunchActivity reads on the next start.
 */
package com.ellevex.yykx.ui.login;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.LoginReq;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.login.model.LoginModel;
import com.ellevex.yykx.ui.login.model.ScanCodeModel;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.SPUtils;

import java.util.List;
import java.util.UUID;

public class LoginViewModel extends CyyBaseViewModel {

    public MutableLiveData<Boolean> isAgree = new MutableLiveData<>(false);
    /**
     * Only ever posted true, after a non-null send-code response; a failure posts nothing, so
     * observers see only the success case.
     */
    public MutableLiveData<Boolean> isSendSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoginSuccess = new MutableLiveData<>();

    /**
     * Holds the code of the check-register response, while reason keeps that response's message.
     */
    public MutableLiveData<String> auditStatus = new MutableLiveData<>();
    public String reason;

    public void  getWarehouseList(){
        // Fire-and-forget fetch: nothing in the UI waits on it, and the list is cached as JSON
        // under "warehouse".
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getWarehouseList(new BaseObserver<>(new ResponseCallBack<List<WarehouseModel>>() {
            @Override
            public void onSuccess(@Nullable List<WarehouseModel> data, int code) {
                // A null or empty list returns early, so a warehouse list cached by an earlier run
                // stays in place instead of being overwritten.
                if(data==null || data.size()==0)return;
                SPUtils.getInstance("bsm_sp").put("warehouse",JsonUtils.ListToJsonString(data));
            }

            // Failures are ignored: no toast, no stored change.
            @Override
            public void onFault(@Nullable String errorCode, @Nullable List<WarehouseModel> errorModel, String msg) {

            }
        }));
    }

    public void  getDicts(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(@Nullable AllDictionaryModel data, int code) {
                // Only a non-null dictionary is cached under "dictionary"; a null body keeps any
                // earlier copy.
                if(data==null)return;
                SPUtils.getInstance("bsm_sp").put("dictionary",JsonUtils.toJsonString(data));
            }

            @Override
            public void onFault(@Nullable String errorCode, @Nullable AllDictionaryModel errorModel, String msg) {

            }
        }));
    }

    /**
     * Requests a code for the given number; the screen learns of success only through
     * isSendSuccess.
     */
    public void sendCode(String phoneNumbers) {
        SendCodeReq sendCodeReq = new SendCodeReq();
        sendCodeReq.setPhoneNumbers(phoneNumbers);
        sendCodeReq.setSysType("5");

        showOrHideLoading(true);

        RetrofitUilts.getInstance(GlobalUtils.getApplication()).sendCode(sendCodeReq, new BaseObserver<>(new ResponseCallBack<ScanCodeModel>() {
            @Override
            public void onSuccess(@Nullable ScanCodeModel data, int code) {
                // Loading is lowered before the null check, so a null body still clears it, though
                // nothing is posted then.
                showOrHideLoading(false);
                if(data == null) {
                    return;
                }
                isSendSuccess.postValue(true);
            }

            @Override
            public void onFault(@Nullable String errorCode, @Nullable ScanCodeModel errorModel, String msg) {
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Sends number and code together and reports the server's audit code through auditStatus.
     */
    public void checkRegister(String phoneNumbers,String code) {
        SendCodeReq sendCodeReq = new SendCodeReq();
        sendCodeReq.setPhoneNumbers(phoneNumbers);
        sendCodeReq.setCode(code);
        sendCodeReq.setSysType("5");

        showOrHideLoading(true);

        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkRegister(sendCodeReq, new BaseObserver<>(new ResponseCallBack<ScanCodeModel>() {
            @Override
            public void onSuccess(@Nullable ScanCodeModel data, int code) {
                showOrHideLoading(false);
                if(data == null) {
                    return;
                }
                // reason is set before postValue because the posted value reaches observers later
                // on the main thread, so an observer reacting to auditStatus reads the matching
                // reason.
                reason = data.getMessage();
                auditStatus.postValue(data.getCode());
            }

            @Override
            public void onFault(@Nullable String errorCode, @Nullable ScanCodeModel errorModel, String msg) {
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * credentials and code are each optional: with credentials "" and code "1234", only the code
     * is set on the request and credentials stays unset.
     */
    public void login(String principal, String credentials, String code, int loginType) {
        LoginReq loginReq = new LoginReq();
        loginReq.setPrincipal(principal);
        if (!TextUtils.isEmpty(credentials)) {
            loginReq.setCredentials(credentials);
        }
        if(!TextUtils.isEmpty(code)){
            loginReq.setCode(code);
        }
        loginReq.setSysType(5);
        loginReq.setLoginType(loginType);
        // A new random UUID goes with every attempt, so two login calls never share one.
        loginReq.setUuid(UUID.randomUUID().toString());

        showOrHideLoading(true);

        RetrofitUilts.getInstance(GlobalUtils.getApplication()).login(loginReq, new BaseObserver<>(new ResponseCallBack<LoginModel>() {
            @Override
            public void onSuccess(@Nullable LoginModel data, int code) {
                showOrHideLoading(false);
                if(data == null) {
                    return;
                }
                // The principal is kept as "phone", and login_status true is what sends
                // LunchActivity straight to MainActivity on the next start.
                SPUtils.getInstance("bsm_sp").put("phone",principal);
                SPUtils.getInstance("bsm_sp").put("login_status",true);
                SPUtils.getInstance("bsm_sp").put("login_token",data.getAccessToken());
                SPUtils.getInstance("bsm_sp").put("refreshToken",data.getRefreshToken());

                // Posted only after all four values are written, so an observer that moves on can
                // already read the stored tokens.
                isLoginSuccess.postValue(true);
            }

            @Override
            public void onFault(@Nullable String errorCode, @Nullable LoginModel errorModel, String msg) {
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

}

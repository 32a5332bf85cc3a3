/*
 * Supplies the data for the logout screen. getData loads the stored phone from the preference
 * store, and sendCode sends a code request for that phone. Success is reported through
 * sendCodeSuccess, which LogoutActivity observes.
 */
package com.ellevex.yykx.ui.fragment.my.activity.logout;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.login.model.ScanCodeModel;
import com.ellevex.yykx.utils.SPUtils;

public class LogoutViewModel extends CyyBaseViewModel {

    public String phone;
    public MutableLiveData<Boolean> sendCodeSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> logoutSuccess = new MutableLiveData<>();
    public LogoutViewModel() {
    }

    public void getData(){
        if(SPUtils.getInstance("bsm_sp") != null){
            // If the store is null, phone stays null; if the key is missing, it becomes the empty
            // string.
            phone = SPUtils.getInstance("bsm_sp").getString("phone","");
        }
    }

    /**
     * 发送验证码
     * @param phone
     */
    public void sendCode(String phone){
        SendCodeReq codeReq = new SendCodeReq();
        codeReq.setPhoneNumbers(phone);
        codeReq.setSysType("5");
        // Both callbacks hide the loading indicator again, so it ends whether the request succeeds
        // or fails.
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .sendCode(codeReq, new BaseObserver<>(new ResponseCallBack<ScanCodeModel>() {
                    @Override
                    public void onSuccess(ScanCodeModel response, int statusCode) {
                        showOrHideLoading(false);
                        // A null body ends quietly: loading is hidden but nothing is posted, so
                        // the countdown does not start.
                        if(response == null){
                            return;
                        }
                        // postValue is used because the callback may run off the main thread;
                        // observers still receive the value on the main thread.
                        sendCodeSuccess.postValue(true);
                    }

                    @Override
                    public void onFault(String errorCode, ScanCodeModel errorResponse, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

}

/*
 * Keeps the main screen's state and its network calls. initFragment builds the four tab fragments,
 * posts them through fragmentLiveData, then starts the driver-info and app-version requests.
 * upload sends an image and posts the returned string to urlLiveData. refreshToken swaps the
 * stored tokens or signals failure through refreshFail. The bsm_sp preferences are shared state:
 * the "driver", "login_token" and "refreshToken" keys are written here, and "refreshToken" is also
 * read. Every result arrives in an async callback and reaches observers through postValue.
 */
package com.ellevex.yykx.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.RefreshReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.line.LineFragment;
import com.ellevex.yykx.ui.fragment.map.MapFragment;
import com.ellevex.yykx.ui.fragment.my.MyFragment;
import com.ellevex.yykx.ui.fragment.order.OrderFragment;
import com.ellevex.yykx.ui.login.model.LoginModel;
import com.ellevex.yykx.ui.main.model.AppVersionBean;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends CyyBaseViewModel {
    public int type;
    /**
     * Tab order is map, line, order, my. The same list instance is posted, so observers hold this
     * list, not a copy.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    public MutableLiveData<List<Fragment>> fragmentLiveData = new MutableLiveData<>();
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    //刷新 token失败
    public MutableLiveData<Boolean> refreshFail = new MutableLiveData<>();
    public MutableLiveData<AppVersionBean> appVersionBeanMutableLiveData = new MutableLiveData<>();
    public boolean isShowLocation = true;

    /**
     * Clearing first means a repeated call rebuilds four fresh fragments instead of appending a
     * second set. The two requests at the end run in the background and report through their own
     * callbacks.
     */
    public void initFragment(){
        fragmentList.clear();
        fragmentList.add(MapFragment.newInstance(new Bundle()));
        fragmentList.add(LineFragment.newInstance(new Bundle()));
        fragmentList.add(OrderFragment.newInstance(new Bundle()));
        fragmentList.add(MyFragment.newInstance(new Bundle()));
        // postValue can be called from any thread; observers get the value on the main thread.
        fragmentLiveData.postValue(fragmentList);
        driverInfo();
        findLastAppVersion();
    }

    /**
     * Loading is turned on before the request and turned off in both callbacks, so neither outcome
     * leaves the spinner showing.
     */
    public void upload(String path){
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadImage(path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                // An empty reply hides loading but posts nothing and shows no toast, so observers
                // see no change at all.
                if (TextUtils.isEmpty(data)){
                    return;
                }
                urlLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, String data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg,0,CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Same flow as the path upload, but the bitmap is passed along with the path. The callbacks
     * behave identically.
     */
    public void upload(Bitmap bitmap,String path){
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadBitMap(bitmap,path,new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                if (TextUtils.isEmpty(data)){
                    return;
                }
                urlLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, String data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg,0,CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * The reply is posted as it comes, even if null. A failure is ignored, so observers simply get
     * no update.
     */
    private void findLastAppVersion(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).findLastAppVersion("az", new BaseObserver<>(new ResponseCallBack<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean data, int code) {
                appVersionBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, AppVersionBean data, String msg) {

            }
        }));
    }
    /**
     * On success the model is stored as JSON under "driver". A null reply or a failure leaves any
     * earlier stored value untouched.
     */
    public void driverInfo(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).driverInfo(new BaseObserver<>(new ResponseCallBack<ApplyModel>() {
            @Override
            public void onSuccess(ApplyModel data, int code) {
                if(data != null) {
                    SPUtils.getInstance("bsm_sp").put("driver", JsonUtils.toJsonString(data));
                }
            }

            @Override
            public void onFault(String code, ApplyModel data, String msg) {

            }
        }));
    }

    /**
     * Returns without a request when no refresh token is stored. For example, a fresh install with
     * an empty "refreshToken" makes no network call and never posts refreshFail.
     */
    public void refreshToken() {
        String refreshToken = "";
        if (SPUtils.getInstance("bsm_sp") != null){
            refreshToken = SPUtils.getInstance("bsm_sp").getString("refreshToken","");
        }
        if (TextUtils.isEmpty(refreshToken)){
            return;
        }
        RefreshReq refreshReq = new RefreshReq();
        refreshReq.setRefreshToken(refreshToken);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).refresh(refreshReq, new BaseObserver<>(new ResponseCallBack<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data, int code) {
                if (data == null){
                    return;
                }
                // Both tokens are overwritten together from the same reply. A null reply changes
                // neither, so the old pair stays consistent.
                SPUtils.getInstance("bsm_sp").put("login_token", data.getAccessToken());
                SPUtils.getInstance("bsm_sp").put("refreshToken", data.getRefreshToken());
            }

            @Override
            public void onFault(String code, LoginModel data, String msg) {
                //token refresh failed
                refreshFail.postValue(true);
            }
        }));
    }


}

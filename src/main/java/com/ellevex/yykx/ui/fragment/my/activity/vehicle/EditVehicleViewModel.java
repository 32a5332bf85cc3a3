/*
 * Holds the data for the vehicle edit screen: the dictionary used to label coded fields, the
 * vehicle being edited, and the address of the last uploaded picture. initData seeds the
 * dictionary from the DataUtils cache, asks the server for it when none is held, and takes the
 * vehicle from the launching intent. vehicleSave sends the held vehicle, and the two upload
 * overloads send a file path or a bitmap. Each of these three requests shows loading while it runs
 * and hides it on either outcome.
 */
package com.ellevex.yykx.ui.fragment.my.activity.vehicle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.model.VehicleModel;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.utils.DataUtils;

/**
 * 编辑车辆信息
 */
public class EditVehicleViewModel extends CyyBaseViewModel {

    public MutableLiveData<AllDictionaryModel> dictionaryModelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<VehicleModel> modelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String>urlLiveData = new MutableLiveData<>();
    /**
     * Not read or written inside this class; it is state that callers set and read.
     */
    public int picType;
    public void initData(Intent intent){
        dictionaryModelMutableLiveData.postValue(DataUtils.getDictionary());
        if (dictionaryModelMutableLiveData.getValue() == null){
            getDicts();
        }
        if(intent != null){
            // The intent must carry a Serializable VehicleModel under the "bean" key. Another type
            // there throws ClassCastException, and a missing extra posts null.
            modelMutableLiveData.postValue((VehicleModel) intent.getSerializableExtra("bean"));
        }
    }

    /**
     * 获取字典
     */
    public void getDicts() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(AllDictionaryModel allDictionaryModel, int statusCode) {
                if (allDictionaryModel != null){
                    dictionaryModelMutableLiveData.postValue(allDictionaryModel);
                }
            }

            @Override
            public void onFault(String errCode, AllDictionaryModel errRes, String message) {

            }
        }));
    }

    public void vehicleSave(){
        // With no vehicle posted there is nothing to send, so neither the loading indicator nor a
        // request is started.
        if(modelMutableLiveData.getValue() == null){
            return;
        }
        showOrHideLoading(true);
        // Sends the object held in modelMutableLiveData as it is, so whatever the screen has set
        // on that object goes to the server.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).vehicleSave(modelMutableLiveData.getValue(), new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object o, int statusCode) {
                showOrHideLoading(false);
                CyyIconToast.showInfo("保存成功");
            }

            @Override
            public void onFault(String errCode, Object errRes, String message) {
                showOrHideLoading(false);
                CyyIconToast.showError(message);
            }
        }));
    }

    /**
     * 上传图片文件
     */
    public void upload(String path){
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadImage(path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String s, int statusCode) {
                showOrHideLoading(false);
                // An empty address is dropped without a message, so observers of urlLiveData only
                // ever see non-empty values from this method.
                if (TextUtils.isEmpty(s)){
                    return;
                }
                urlLiveData.postValue(s);
            }

            @Override
            public void onFault(String errCode, String errRes, String message) {
                showOrHideLoading(false);
                CyyIconToast.show(message,0,CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
    /**
     * Same flow as upload(String), but it sends an in-memory bitmap together with a path; results
     * and errors are handled the same way.
     */
    public void upload(Bitmap bitmap, String path) {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadBitMap(bitmap, path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String s, int statusCode) {
                showOrHideLoading(false);
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                urlLiveData.postValue(s);
            }

            @Override
            public void onFault(String errCode, String errRes, String message) {
                showOrHideLoading(false);
                CyyIconToast.show(message,0,CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}

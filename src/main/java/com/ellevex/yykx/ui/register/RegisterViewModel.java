/*
 * Keeps the registration form's state and its server calls. initData creates applyModel and fills
 * the warehouse list and dictionary from DataUtils, fetching each from the server only when it is
 * absent. It also reads phoneNumber and type from the intent and, for a nonzero type, loads the
 * existing application. Image uploads post the returned URL to urlLiveData, and apply submits
 * applyModel and signals applySuccess. Every request that shows the loading indicator hides it on
 * both success and failure.
 */
package com.ellevex.yykx.ui.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.PhoneNumberReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
import com.ellevex.yykx.utils.DataUtils;

import java.util.List;

public class RegisterViewModel extends CyyBaseViewModel {
    public MutableLiveData<List<WarehouseModel>> warehouseModelMutableLiveData =new MutableLiveData<>();

    public MutableLiveData<AllDictionaryModel> dictionaryModelMutableLiveData =new MutableLiveData<>();

    public MutableLiveData<ApplyModel> applyReqMutableLiveData =new MutableLiveData<>();

    /**
     * Receives the URL of each successful upload from either upload method.
     */
    public MutableLiveData<String> urlLiveData =new MutableLiveData<>();

    /**
     * Set to true only after apply succeeds.
     */
    public MutableLiveData<Boolean> applySuccess =new MutableLiveData<>();

    public MutableLiveData<String> phoneNumberLiveData =new MutableLiveData<>();


    public MutableLiveData<Integer> positionLiveData =new MutableLiveData<>(0);

    public String phoneNumber;

    /**
     * Set from the intent's type extra; a nonzero value makes initData load the earlier
     * application through applyInfo.
     */
    public int type;

    public int picType;

    /**
     * Form data sent by apply. initData creates it only when it is null, so repeated initData
     * calls keep what was entered.
     */
    public ApplyModel applyModel;


    public void initData(Intent intent){
        if(applyModel == null){
            applyModel = new ApplyModel();
        }
        // setValue needs the main thread; the cached data is used first so the form can fill
        // without waiting.
        warehouseModelMutableLiveData.setValue(DataUtils.getWarehouse());
        // A null or empty cache triggers a server fetch that replaces the value when data arrives.
        if(warehouseModelMutableLiveData.getValue() == null || warehouseModelMutableLiveData.getValue().size() == 0){
            getWarehouseList();
        }
        dictionaryModelMutableLiveData.setValue(DataUtils.getDictionary());
        if(dictionaryModelMutableLiveData.getValue() == null){
            getDicts();
        }
        // With a null intent, phoneNumber and type keep their earlier values, so a previous
        // nonzero type still triggers applyInfo.
        if(intent != null){
            phoneNumber = intent.getStringExtra("phoneNumber");
            phoneNumberLiveData.postValue(phoneNumber);
            type = intent.getIntExtra("type",0);
        }
        if(type != 0){
            applyInfo();
        }
    }


    public void getWarehouseList(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getWarehouseList(new BaseObserver<>(new ResponseCallBack<List<WarehouseModel>>() {
            @Override
            public void onSuccess(List<WarehouseModel> data, int statusCode) {
                // Null or empty results are ignored and leave the cached value in place; failures
                // are silent.
                if(data != null && data.size() != 0){
                    warehouseModelMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, List<WarehouseModel> data, String errorMsg) {

            }
        }));
    }


    public void getDicts(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(AllDictionaryModel data, int statusCode) {
                // A null dictionary is ignored and failures are silent, as with the warehouse
                // list.
                if(data != null){
                    dictionaryModelMutableLiveData.postValue(data);
                }
            }


            @Override
            public void onFault(String code, AllDictionaryModel data, String errorMsg) {

            }
        }));
    }

    /**
     * Uploads the file at path; an empty returned URL hides the loading indicator but posts
     * nothing.
     */
    public void upload(String path){
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadImage(path,new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int statusCode) {
                showOrHideLoading(false);
                if(TextUtils.isEmpty(data)){
                    return;
                }else{
                    urlLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, String data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0,CyyIconToast.LEVEL_ERROR);
            }
        }));
    }


    /**
     * Same flow for an in-memory bitmap, which is sent along with the path.
     */
    public void upload(Bitmap bitmap,String path){
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadBitMap(bitmap,path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int statusCode) {
                showOrHideLoading(false);
                if(TextUtils.isEmpty(data)){
                    return;
                }else{
                    urlLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, String data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0,CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void apply(){
        // If initData has not yet created the model, apply sends nothing and shows no loading.
        if(applyModel == null ){
            return;
        }
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).apply(applyModel, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                // Posted from the callback, so observers receive it asynchronously.
                applySuccess.postValue(true);
                showOrHideLoading(false);
            }

            @Override
            public void onFault(String code, Object data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0,CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


    /**
     * Looks up the earlier application by the phoneNumber read from the intent; the result is
     * posted exactly as received, even when it is null.
     */
    public void applyInfo(){
        PhoneNumberReq phoneNumberReq = new PhoneNumberReq();
        phoneNumberReq.setPhoneNumber(phoneNumber);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).applyInfo(phoneNumberReq, new BaseObserver<>(new ResponseCallBack<ApplyModel>() {
            @Override
            public void onSuccess(ApplyModel data, int statusCode) {
                showOrHideLoading(false);
                applyReqMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, ApplyModel data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0,CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }






}

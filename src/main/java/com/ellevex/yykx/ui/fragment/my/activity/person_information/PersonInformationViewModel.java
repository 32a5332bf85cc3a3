/*
 * Supplies the read-only information screen with the driver record, the warehouse list and the
 * code dictionary. initData posts the cached copies from DataUtils, and it asks the server for
 * warehouses or the dictionary only when the corresponding cache is empty. Network results are
 * posted to the same LiveData as the cached values, so observers get a single stream whichever
 * source supplied the data.
 */
package com.ellevex.yykx.ui.fragment.my.activity.person_information;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
import com.ellevex.yykx.utils.DataUtils;

import java.util.List;

public class PersonInformationViewModel extends CyyBaseViewModel {
    public MutableLiveData<ApplyModel> applyModelMutableLiveData=new MutableLiveData<>();
    public MutableLiveData<List<WarehouseModel>> warehouseModelMutableLiveData=new MutableLiveData<>();
    public MutableLiveData<AllDictionaryModel> dictionaryModelMutableLiveData=new MutableLiveData<>();
    /**
     * postValue delivers on the main thread later. The record is posted even when getDriver
     * returns null, and the activity's observer skips that case.
     */
    public void initData(){
        List<WarehouseModel> warehouseModels = DataUtils.getWarehouse();
        // A cached list of size zero is treated as if there were no cache.
        if (warehouseModels==null||warehouseModels.size()==0){
            getWarehouseList();
        }else{
            warehouseModelMutableLiveData.postValue(warehouseModels);
        }
        AllDictionaryModel dictionary = DataUtils.getDictionary();
        if (dictionary==null){
            getDicts();
        }else{
            dictionaryModelMutableLiveData.postValue(dictionary);
        }
        ApplyModel driver = DataUtils.getDriver();
        applyModelMutableLiveData.postValue(driver);
    }
    /**
     * Only non-empty lists are published. On failure nothing is posted or shown, so the warehouse
     * LiveData can stay without a value.
     */
    public void getWarehouseList() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getWarehouseList(new BaseObserver<>(new ResponseCallBack<List<WarehouseModel>>() {
            @Override
            public void onSuccess(List<WarehouseModel> data, int statusCode) {
                if (data != null && data.size() != 0) {
                    warehouseModelMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String errorCode, List<WarehouseModel> data, String errorMsg) {
            }
        }));
    }


    /**
     * A null dictionary is never posted. A failed request is silent, so the activity keeps the
     * labels it computed with whatever dictionary value it already had.
     */
    public void getDicts() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(AllDictionaryModel data, int statusCode) {
                if (data != null) {
                    dictionaryModelMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String errorCode, AllDictionaryModel data, String errorMsg) {
            }
        }));
    }
}

/*
 * Loads the data for the vehicle information screen: the dictionary, seeded from the DataUtils
 * cache and requested from the server when none is held, and the user's vehicle list. Results are
 * posted to LiveData for the activity to observe.
 */
package com.ellevex.yykx.ui.fragment.my.activity.vehicle;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.model.VehicleModel;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.utils.DataUtils;

import java.util.List;

/**
 * 车辆信息ViewModel
 */
public class VehicleViewModel extends CyyBaseViewModel {

    /**
     * This is a plain field, not LiveData. The activity sets it to the vehicle on display and
     * reads it back, and nothing here assigns it.
     */
    public VehicleModel vehicleModel;
    public MutableLiveData<AllDictionaryModel> dictionaryModelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<VehicleModel>> vehicleList = new MutableLiveData<>();
    public void initData(){
        dictionaryModelMutableLiveData.postValue(DataUtils.getDictionary());
        if (dictionaryModelMutableLiveData.getValue() == null){
            getDicts();
        }
        // The vehicle request runs whether or not the dictionary is requested, so the two results
        // can arrive in either order.
        getVehicle();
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

    public void getVehicle(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).vehicleInfo(new BaseObserver<>(new ResponseCallBack<List<VehicleModel>>() {
            @Override
            public void onSuccess(List<VehicleModel> vehicleModels, int statusCode) {
                // The list is posted as received, including null or an empty list, which the
                // observer ignores.
                vehicleList.postValue(vehicleModels);
            }

            @Override
            public void onFault(String errCode, List<VehicleModel> errRes, String message) {

            }
        }));
    }
}

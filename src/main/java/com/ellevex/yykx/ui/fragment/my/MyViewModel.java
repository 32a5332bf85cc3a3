/*
 * Loads the data for the "my" page through RetrofitUilts and caches results as JSON in the
 * "bsm_sp" shared preferences. initData fetches the warehouse list and the dictionary only when
 * DataUtils has no copy of them. Driver info and the latest app version are requested on every
 * call. The last two reach the fragment through the public LiveData fields via postValue, which
 * may be called from any thread.
 */
package com.ellevex.yykx.ui.fragment.my;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.main.model.AppVersionBean;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.SPUtils;

import java.util.List;

/**
 * @Description 我的页面的数据
 */
public class MyViewModel extends CyyBaseViewModel {

    /**
     * Starts with an empty model, so observers get a non-null value before the server answers.
     */
    public MutableLiveData<ApplyModel> applyModelMutableLiveData = new MutableLiveData<>(new ApplyModel());//个人信息
    /**
     * Stays empty until findLastAppVersion posts a result.
     */
    public MutableLiveData<AppVersionBean> appVersionBeanMutableLiveData = new MutableLiveData<>();//版本更新

    public void initData() {
        List<WarehouseModel> warehouseList = DataUtils.getWarehouse();
        // A null list and an empty list both count as missing, so an empty cache triggers another
        // fetch each time.
        if (warehouseList == null || warehouseList.size() == 0) {
            getWarehouseList();
        }
        // Only null is checked for the dictionary, so a cached but empty dictionary is not fetched
        // again.
        if (DataUtils.getDictionary() == null) {
            getDicts();
        }
        driverInfo();
        findLastAppVersion();
    }

    /**
     * 获取仓库列表
     */
    public void getWarehouseList() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getWarehouseList(new BaseObserver<>(new ResponseCallBack<List<WarehouseModel>>() {
            @Override
            public void onSuccess(List<WarehouseModel> data, int code) {
                // An empty result is not written, so the "warehouse" key keeps its previous value.
                if (data == null || data.size() == 0)
                    return;
                SPUtils.getInstance("bsm_sp").put("warehouse", JsonUtils.ListToJsonString(data));
            }

            @Override
            public void onFault(String errCode, List<WarehouseModel> errRes, String errMsg) {

            }
        }));
    }

    /**
     * 获取字典
     */
    public void getDicts() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(AllDictionaryModel data, int code) {
                if (data == null) return;
                SPUtils.getInstance("bsm_sp").put("dictionary", JsonUtils.toJsonString(data));
            }

            @Override
            public void onFault(String errCode, AllDictionaryModel errRes, String errMsg) {

            }
        }));
    }

    /**
     * 获取司机身份认证信息
     */
    public void driverInfo() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).driverInfo(new BaseObserver<>(new ResponseCallBack<ApplyModel>() {
            @Override
            public void onSuccess(ApplyModel data, int code) {
                if (data == null)
                    return;
                // The JSON stored under "driver" is the same key MyInformationActivity blanks on
                // logout.
                SPUtils.getInstance("bsm_sp").put("driver", JsonUtils.toJsonString(data));
                applyModelMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String errCode, ApplyModel errRes, String errMsg) {
                // After the error toast, the cached driver is posted if one exists, so the page
                // can still show name and phone when the request fails.
                CyyIconToast.show(errMsg, 0, CyyIconToast.LEVEL_ERROR);
                if (DataUtils.getDriver() != null) {
                    applyModelMutableLiveData.postValue(DataUtils.getDriver());
                }
            }
        }));
    }

    /**
     * 查询最新版本
     */
    private void findLastAppVersion() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).findLastAppVersion("az", new BaseObserver<>(new ResponseCallBack<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean data, int code) {
                // The data is posted even when null; the fragment's observer ignores null beans.
                appVersionBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String errCode, AppVersionBean errRes, String errMsg) {

            }
        }));
    }
}

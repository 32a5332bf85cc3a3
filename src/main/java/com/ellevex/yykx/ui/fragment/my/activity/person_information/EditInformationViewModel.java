/*
 * Loads the driver record for an edit screen, uploads document photos and saves the record back to
 * the server. initData fills the warehouse, dictionary and record LiveData from the DataUtils
 * cache, and it fetches warehouses or the dictionary over the network only when the cache has
 * none. Either upload overload publishes the returned path on urlLiveData. driverSave then sends
 * whatever ApplyModel applyReqMutableLiveData currently holds. Every request that shows the
 * loading indicator hides it again in both onSuccess and onFault.
 */
package com.ellevex.yykx.ui.fragment.my.activity.person_information;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
import com.ellevex.yykx.utils.DataUtils;

import java.util.List;

public class EditInformationViewModel extends CyyBaseViewModel {
    public MutableLiveData<ApplyModel> applyReqMutableLiveData=new MutableLiveData<>();
    public MutableLiveData<List<WarehouseModel>> warehouseModelMutableLiveData=new MutableLiveData<>();
    public MutableLiveData<AllDictionaryModel> dictionaryModelMutableLiveData=new MutableLiveData<>();
    public MutableLiveData<String> urlLiveData=new MutableLiveData<>();
    public MutableLiveData<Boolean> success=new MutableLiveData<>();
    public int picType;
    /**
     * Values are posted, not set, so observers see them only after the main thread runs the posted
     * task. The record is posted even when DataUtils.getDriver returns null, so its observers must
     * tolerate a null record.
     */
    public void initData(){
        List<WarehouseModel> warehouseModels = DataUtils.getWarehouse();
        // An empty cached list counts as missing, so a list of size zero triggers a fetch instead
        // of being shown.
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
        applyReqMutableLiveData.postValue(driver);
    }
    public void getWarehouseList() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getWarehouseList(new BaseObserver<>(new ResponseCallBack<List<WarehouseModel>>() {
            @Override
            public void onSuccess(List<WarehouseModel> data, int statusCode) {
                // Null or empty responses are dropped, so any list already held stays. onFault
                // does nothing, so a failed fetch leaves the LiveData without a value and shows no
                // message.
                if (data != null && data.size() != 0) {
                    warehouseModelMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String errorCode, List<WarehouseModel> data, String errorMsg) {
            }
        }));
    }


    public void getDicts() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(AllDictionaryModel data, int statusCode) {
                // A null body is not posted, so observers never get null from this request.
                if (data != null) {
                    dictionaryModelMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String errorCode, AllDictionaryModel data, String errorMsg) {
            }
        }));
    }
    /**
     * Uploads a local file by path. The loader is shown first and hidden in both callbacks, so the
     * indicator stays up until one of them runs.
     */
    public void upload(String path) {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadImage(path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int statusCode) {
                showOrHideLoading(false);
                // An empty returned path is dropped after the loader is hidden, so urlLiveData
                // observers see nothing and the previous URL stays.
                if (TextUtils.isEmpty(data))return;
                urlLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, String data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
    /**
     * Follows the same flow as the path overload, but passes a Bitmap and a key to uploadBitMap.
     * Both overloads write to the same urlLiveData, so its observer cannot tell which upload a URL
     * came from.
     */
    public void upload(Bitmap bitmap, String key) {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadBitMap(bitmap,key,new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int statusCode) {
                showOrHideLoading(false);
                if (TextUtils.isEmpty(data))return;
                urlLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, String data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Returns before showing the loader when no record is held, for example when getDriver
     * returned null or the value posted by initData has not been delivered yet. The held
     * ApplyModel is sent as it stands, so edits reach the server only if they were made on that
     * instance or set into this LiveData.
     */
    public void driverSave(){
        if (applyReqMutableLiveData.getValue()==null)return;
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).driverSave(applyReqMutableLiveData.getValue(), new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                showOrHideLoading(false);
                // Only true is ever posted. A failure instead shows the server's message in an
                // error toast and leaves success unchanged.
                success.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

}

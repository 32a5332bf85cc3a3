/*
 * Holds the line's identifiers and the LiveData the loading screen observes, and makes its network
 * calls through RetrofitUilts. initData reads the intent extras and fetches the order list.
 * deliverLoad submits the chosen deliver numbers and refetches on success. startTransport confirms
 * departure and then queries check-in status into isCheck. Each request turns the loading
 * indicator off in both callbacks, and failures show the server's message as an error toast.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.DeliverReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class LoadingViewModel extends CyyBaseViewModel {

    public String lineCode;//开启运输的时候需要以lineCode的身份调用startTransport
    public String name;//打卡的时候去使用这个
    public String address;//打卡的时候需要去使用

    public MutableLiveData<List<OrderModel>> orderList = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSelectAll = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCheck = new MutableLiveData<>();

    /**
     * A null intent or an empty lineCode skips the fetch, so orderList stays unset and the screen
     * shows no orders.
     */
    public void initData(Intent intent) {
        if (intent != null) {
            lineCode = intent.getStringExtra("lineCode");
            name = intent.getStringExtra("name");
            address = intent.getStringExtra("address");
            if (!TextUtils.isEmpty(lineCode)) {
                getLoadOrder();
            }
        }
    }

    public void getLoadOrder() {
        showOrHideLoading(true);
        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .getLoadOrder(lineCode, new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> orderModels, int bizCode) {
                        showOrHideLoading(false);
                        // A null body is not posted, so the screen keeps whatever list it last
                        // had.
                        if (orderModels != null) {
                            orderList.postValue(orderModels);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, List<OrderModel> orderModels, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    public void startTransport(){
        showOrHideLoading(true);
        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .startTransport(lineCode, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o, int bizCode) {
                        showOrHideLoading(false);
                        CyyIconToast.showSuccess("确认成功");
                        // The indicator is already hidden here, and the check-in query starts none
                        // of its own.
                        getCheckStatus();
                    }

                    @Override
                    public void onFault(String errorCode, Object o, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    public void deliverLoad(List<OrderModel> orderModels){
        // Returning before showLoading keeps an empty request from leaving the indicator on.
        if(orderModels == null || orderModels.size() == 0){
            return;
        }
        showOrHideLoading(true);
        DeliverReq deliverReq = new DeliverReq();
        List<String> deliverNos = new ArrayList<>();
        // Deliver numbers keep the selection's order, e.g. two selected orders give a two-element
        // list.
        for(OrderModel orderModel : orderModels){
            deliverNos.add(orderModel.getDeliverNo());
        }
        deliverReq.setDeliverNos(deliverNos);
        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .deliverLoad(deliverReq, new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> orderModels, int bizCode) {
                        showOrHideLoading(false);
                        CyyIconToast.showSuccess("装车成功");
                        // The response body is not used; the list is refetched, so counts and
                        // statuses on screen come from the server.
                        getLoadOrder();
                    }

                    @Override
                    public void onFault(String errorCode, List<OrderModel> orderModels, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    public void getCheckStatus(){
        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .checkInStatus(new BaseObserver<>(new ResponseCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isCheck, int bizCode) {
                        showOrHideLoading(false);
                        // The result is posted as received, so a null value reaches isCheck and is
                        // ignored by the screen's observer.
                        LoadingViewModel.this.isCheck.postValue(isCheck);
                    }

                    @Override
                    public void onFault(String errorCode, Boolean aBoolean, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }
}

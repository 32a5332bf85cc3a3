/*
 * Backs the order detail screen: it loads one delivery order by the id from the launching intent,
 * uploads photos, signs the order and reports an anomaly. Results reach the view through LiveData,
 * with the loaded order in orderModelMutableLiveData and uploaded image URLs in urlLiveData.
 * Signing and anomaly reporting both reload the order on success through getOrderModel, which uses
 * the id that getData stored. Each request shows the loading indicator and hides it in both the
 * success and failure callbacks.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

public class OrderDetailViewModel extends CyyBaseViewModel {
    /**
     * Read from the "isShowSign" extra and defaults to true when the extra is absent.
     */
    public boolean isShowSign;
    /**
     * Set only in getData; 0 means no order to load, and every reload after signing or reporting
     * reuses it.
     */
    private int id;
    public MutableLiveData<OrderModel> orderModelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    /**
     * Set from outside and copied onto the order when signing, even if it is null.
     */
    public String location;

    public int type;
    public String[] imgS;

    /**
     * A null intent, or an id of 0, leaves the state unchanged and loads nothing.
     */
    public void getData(Intent intent) {
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            isShowSign = intent.getBooleanExtra("isShowSign", true);
            if (id != 0) {
                getOrderModel();
            }
        }
    }

    public void getOrderModel() {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDeliverDetail(id, new BaseObserver<>(new ResponseCallBack<OrderModel>() {
            @Override
            public void onSuccess(OrderModel orderModel, int code) {
                showOrHideLoading(false);
                // A null body only hides the loading indicator, so observers keep the previously
                // shown order.
                if (orderModel != null) {
                    orderModelMutableLiveData.postValue(orderModel);
                }
            }

            @Override
            public void onFault(String errorCode, OrderModel orderModel, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Both upload overloads, bitmap with file name here and file path below, publish to the same
     * urlLiveData, so an observer cannot tell which upload produced a URL.
     */
    public void upload(Bitmap bitmap, String fileName) {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadBitMap(bitmap, fileName, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String url, int code) {
                showOrHideLoading(false);
                // A null or empty URL is dropped silently, with no toast.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                urlLiveData.postValue(url);
            }

            @Override
            public void onFault(String errorCode, String data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void upload(String path) {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).uploadImage(path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String url, int code) {
                showOrHideLoading(false);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                urlLiveData.postValue(url);
            }

            @Override
            public void onFault(String errorCode, String data, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * location overwrites receivePositionValue before sending, replacing any earlier value.
     */
    public void orderComplete(OrderModel orderModel) {
        if (orderModel == null) {
            return;
        }
        orderModel.setReceivePositionValue(location);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).complete(orderModel, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                CyyIconToast.showSuccess("签收成功");
                // The reload fetches the order's new server state and shows the loading indicator
                // again.
                getOrderModel();
            }

            @Override
            public void onFault(String errorCode, Object data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * The request is built from the arguments as given, with no checks. On success the reload uses
     * the id from getData, not deliverNo.
     */
    public void uploadAbnormal(String deliverNo, String reason, String remark, String abnormalUrls, String source) {
        AbnormalReq req = new AbnormalReq();
        req.setAbnormalReason(reason);
        req.setDeliverNo(deliverNo);
        req.setImgUrls(abnormalUrls);
        req.setRemark(remark);
        req.setAbnormalSource(source);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).abnormalAdd(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                CyyIconToast.showSuccess("异常上报成功");
                getOrderModel();
            }

            @Override
            public void onFault(String errorCode, Object data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}

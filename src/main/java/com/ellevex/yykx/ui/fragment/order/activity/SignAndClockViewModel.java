/*
 * Supplies LiveData results to the sign-and-clock screen. Only uploadAbnormalShop and checkRange
 * make network requests, each posting true or false and toasting the server message on failure.
 * complete, signOtherPlace, getShop and upLoadAbnormal post fixed results at once, without a
 * request.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.bean.LocationReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

public class SignAndClockViewModel extends CyyBaseViewModel {
    public MutableLiveData<Boolean> uploadAbnormalShopResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> uploadLocationResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> checkRangeResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> completeResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> signOtherPlaceResult = new MutableLiveData<>();

    /**
     * Carries a photo slot's position together with its URL, so the observer knows which slot to
     * fill.
     */
    public MutableLiveData<PhotoResult> getShopResult = new MutableLiveData<>();

    /**
     * Pairs a list position with an image URL; both default to 0 and null until set.
     */
    public static class PhotoResult {
        private int position;
        private String url;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 上报店铺图片
     */
    public void uploadAbnormalShop(AbnormalReq req) {
        // No loading indicator is shown; the observer receives true on success and false on
        // failure.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).addShopImg(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                uploadAbnormalShopResult.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object data, String errorMsg) {
                uploadAbnormalShopResult.postValue(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * 校验定位是否在范围内
     */
    public void checkRange(LocationReq req) {
        // The server's Boolean is posted as is, so a null body reaches the observer as null rather
        // than false.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkRange(req, new BaseObserver<>(new ResponseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean inRange, int code) {
                checkRangeResult.postValue(inRange);
            }

            @Override
            public void onFault(String errorCode, Boolean inRange, String errorMsg) {
                // Failure posts false, the same value as out of range; only the toast tells the
                // two apart.
                checkRangeResult.postValue(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Posts true at once; the order argument is not read and no request is made.
     */
    public void complete(OrderModel orderModel){
        completeResult.postValue(true);
    }

    /**
     * Like complete, posts true at once without reading the order.
     */
    public void signOtherPlace(OrderModel orderModel){
        signOtherPlaceResult.postValue(true);
    }

    /**
     * Posts a result for the given position with an empty URL and makes no request.
     */
    public void getShop(int position){
        PhotoResult result = new PhotoResult();
        result.setPosition(position);
        result.setUrl("");
        getShopResult.postValue(result);
    }

    /**
     * Posts to the same uploadAbnormalShopResult as uploadAbnormalShop, so the observer cannot
     * tell which call produced the true.
     */
    public void upLoadAbnormal(OrderModel orderModel){
        uploadAbnormalShopResult.postValue(true);
    }
}

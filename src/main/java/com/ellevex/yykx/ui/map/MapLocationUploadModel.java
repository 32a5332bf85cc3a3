/*
 * Uploads delivery photos and then reports a location exception for a delivery. A shop-front photo
 * is uploaded by uploadMap(String) or uploadTakePic, which stamp pickPicTime and publish the
 * returned URL through urlLiveData. A position photo uploaded by uploadMap(Bitmap, String) stores
 * its URL in pickPosPic and, when a location is known, immediately calls uploadLocation.
 * uploadLocation sends nothing until urlLiveData holds a URL, so the shop-front upload has to
 * succeed first. The three upload methods show the loading indicator and hide it when their
 * callback arrives, and the report outcome is published through uploadResult.
 */
package com.ellevex.yykx.ui.map;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.model.LatLng;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.LocationReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MapLocationUploadModel extends CyyBaseViewModel {

    /**
     * Holds the URL of the uploaded shop-front photo; uploadLocation both checks it and sends it
     * as the shop picture.
     */
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> uploadResult = new MutableLiveData<>();
    /**
     * currentLocation supplies locationPos and lon/lat supply pickPos; a value of exactly 0 for
     * lon or lat is treated as having no fix.
     */
    public LatLng currentLocation;
    public double lon,lat;
    public String deliverNo;
    public String pickPicTime;
    /**
     * pickPosPic is filled only by uploadMap(Bitmap, String), and pickShopPos is sent only when it
     * is non-empty.
     */
    public String pickPosPic;
    public String pickShopPos;

    public void uploadMap(String path){
        Date date = new Date();
        // Taken when the upload starts, formatted with the default locale and time zone, and later
        // sent by uploadLocation as the picture time.
        pickPicTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .uploadImage(path,new BaseObserver<>(new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String url, int code) {
                        showOrHideLoading(false);
                        // An empty URL leaves urlLiveData unchanged, with the loading indicator
                        // already hidden and no message shown.
                        if (TextUtils.isEmpty(url)) return;
                        urlLiveData.postValue(url);
                    }

                    @Override
                    public void onFault(String errorCode, String data, String tip) {
                        showOrHideLoading(false);
                        CyyIconToast.show(tip, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Does not stamp pickPicTime, so the report carries the time from the last shop-front upload,
     * or null if none has run.
     */
    public void uploadMap(Bitmap bitmap, String bitmapPath){
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .uploadBitMap(bitmap,bitmapPath,new BaseObserver<>(new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String url, int code) {
                        showOrHideLoading(false);
                        if (TextUtils.isEmpty(url)) return;
                        pickPosPic=url;
                        // A missing currentLocation or a zero coordinate stops the report after
                        // the photo URL is stored, and the user is asked to check the location
                        // permission.
                        if(currentLocation==null||lon==0||lat==0){
                            CyyIconToast.show("未知获取失败请检查定位权限是否打开", 0, CyyIconToast.LEVEL_ERROR);
                        }else {
                            // Each coordinate is truncated, not rounded, to six decimals and
                            // joined as "longitude,latitude"; for example 116.4074919 and
                            // 39.9042137 give "116.407491,39.904213", and trailing zeros are
                            // dropped, so 116.4 prints as "116.4".
                            uploadLocation(new BigDecimal(currentLocation.longitude).setScale(6, RoundingMode.DOWN).doubleValue() + "," + new BigDecimal(currentLocation.latitude).setScale(6, RoundingMode.DOWN).doubleValue(), new BigDecimal(lon).setScale(6, RoundingMode.DOWN).doubleValue() + "," + new BigDecimal(lat).setScale(6, RoundingMode.DOWN).doubleValue());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, String data, String tip) {
                        showOrHideLoading(false);
                        CyyIconToast.show(tip, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    public void uploadTakePic(Bitmap bitmap, String bitmapPath){
        Date date = new Date();
        pickPicTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .uploadBitMap(bitmap,bitmapPath,new BaseObserver<>(new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String url, int code) {
                        showOrHideLoading(false);
                        if (TextUtils.isEmpty(url)) return;
                        urlLiveData.postValue(url);
                    }

                    @Override
                    public void onFault(String errorCode, String data, String tip) {
                        showOrHideLoading(false);
                        CyyIconToast.show(tip, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * 定位上报
     * @param locationPos 定位
     * @param pickPos  上报位置
     */
    public void uploadLocation(String locationPos,String pickPos){
        // Without a shop-front photo URL the method shows a warning and sends no request.
        if(TextUtils.isEmpty(urlLiveData.getValue())){
            CyyIconToast.show("请上传门头照", 0, CyyIconToast.LEVEL_WARN);
            return;
        }
        LocationReq req = new LocationReq();
        req.setLocationPos(locationPos);
        req.setPickPos(pickPos);
        req.setDeliverNo(deliverNo);
        req.setPickPicTime(pickPicTime);
        // An empty pickShopPos is left unset on the request instead of being sent as an empty
        // string.
        if(!TextUtils.isEmpty(pickShopPos)){
            req.setPickShopPos(pickShopPos);
        }
        req.setPickPosPic(pickPosPic);
        req.setPickShopPic(urlLiveData.getValue());
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .abnormalLocationAdd(req,new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        // uploadResult becomes true on success and false on failure; postValue
                        // delivers the value to observers on the main thread.
                        uploadResult.postValue(true);
                        CyyIconToast.showSuccess("异常上报成功");
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String tip) {
                        uploadResult.postValue(false);
                        CyyIconToast.show(tip, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

}

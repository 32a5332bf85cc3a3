/*
 * Holds the state behind a delivery-line detail screen and sends its network requests through the
 * shared RetrofitUilts instance. getData must run first, because getLineDetail and trajectory read
 * the lineCode field rather than taking it as a parameter. Every request except trajectory shows
 * the loading indicator before the call and hides it in both callbacks. Results reach the screen
 * only through the MutableLiveData fields via postValue, which hands the value to the main thread.
 * Signing an order, and reporting an abnormal order with type 1, both call getLineDetail again so
 * the shown line reflects the change.
 */
package com.ellevex.yykx.ui.fragment.line.activity;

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
import com.ellevex.yykx.nets.retrofit.bean.DeliveryOfLineReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.List;

public class LineDetailViewModel extends CyyBaseViewModel {
    public MutableLiveData<LineModel> lineDetailModelMutableLiveData = new MutableLiveData<>();//线路详情
    public MutableLiveData<List<List<String>>> trajectory = new MutableLiveData<>();//线路轨迹
    public MutableLiveData<List<OrderModel>> lineList = new MutableLiveData<>();//子订单列表
    public OrderModel orderModel;
    public int type;
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    /**
     * Starts empty; getData overwrites it, and it becomes null if the intent has no "lineCode"
     * extra, since getStringExtra returns null in that case.
     */
    public String lineCode = "";
    /**
     * orderComplete copies this into the order's receive position, so the screen has to set it
     * before signing.
     */
    public String location = "";//签收位置
    public boolean isShowLocation = true;


    /**
     * Only copies the code and starts no request, unlike LineOrderViewModel.getData; getLineDetail
     * or trajectory has to be called separately afterwards.
     */
    public void getData(Intent intent) {
        if (intent != null) {
            lineCode = intent.getStringExtra("lineCode");
        }
    }

    /**
     * 根据线路code查询线路详情
     */
    public void getLineDetail() {
        // Paired with the hide calls in both callbacks, so the indicator comes down on success and
        // on failure.
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .getLineDetail(lineCode, new BaseObserver<>(new ResponseCallBack<LineModel>() {
                    @Override
                    public void onSuccess(LineModel lineModel, int code) {
                        showOrHideLoading(false);
                        // A null body hides the loading but posts nothing, so observers keep the
                        // previous detail.
                        if (lineModel != null) {
                            lineDetailModelMutableLiveData.postValue(lineModel);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, LineModel model, String errorMsg) {
                        // The server's message is shown as an error-level toast; the LiveData
                        // keeps its previous value.
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }


    /**
     * 查询线路下子订单列表
     */
    public void getPointByWarehouseCode(String lineCode, String warehouseCode) {
        // The lineCode parameter shadows the field, so this can query a line other than the one
        // getLineDetail loaded.
        showOrHideLoading(true);
        DeliveryOfLineReq deliveryOfLineReq = new DeliveryOfLineReq();
        deliveryOfLineReq.setLineCode(lineCode);
        deliveryOfLineReq.setWarehouseCode(warehouseCode);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .getPointByWarehouseCode(deliveryOfLineReq, new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> orderModelList, int code) {
                        showOrHideLoading(false);
                        // A null list is dropped rather than posted, so observers of lineList
                        // never receive null from this method.
                        if (orderModelList != null) {
                            lineList.postValue(orderModelList);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, List<OrderModel> model, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * 上传图片
     */
    public void upload(Bitmap bitmap, String fileName) {
        // Uploads the bitmap under fileName; the returned string is what gets posted to
        // urlLiveData.
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .uploadBitMap(bitmap, fileName, new BaseObserver<>(new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, int code) {
                        showOrHideLoading(false);
                        // Null or empty results are dropped, so urlLiveData observers only ever
                        // see non-empty strings.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        urlLiveData.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, String model, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Same flow as the bitmap overload but passes a string to uploadImage; both overloads post
     * into the same urlLiveData, so an observer cannot tell which one produced a value.
     */
    public void upload(String url) {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .uploadImage(url, new BaseObserver<>(new ResponseCallBack<String>() {

                    @Override
                    public void onSuccess(String imgUrl, int code) {
                        showOrHideLoading(false);
                        if (TextUtils.isEmpty(imgUrl)) {
                            return;
                        }
                        urlLiveData.postValue(imgUrl);
                    }

                    @Override
                    public void onFault(String errorCode, String model, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));

    }

    /**
     * 签收线路订单
     */
    public void orderComplete(OrderModel orderModel) {
        // Returns before the loading indicator is shown, so no matching hide call is needed.
        if (orderModel == null) return;
        // Writes the location onto the caller's object itself, so the passed OrderModel keeps this
        // value even if the request fails.
        orderModel.setReceivePositionValue(location);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .complete(orderModel, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        showOrHideLoading(false);
                        CyyIconToast.showSuccess("签收成功");
                        // Reloads the whole line detail so the signed order's new state appears;
                        // this starts a second loading cycle after the first has been hidden.
                        getLineDetail();
                    }

                    @Override
                    public void onFault(String errorCode, Object model, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }


    /**
     * 异常单上报
     */
    public void uploadAbnormal(String deliverNo, String reason,
                               String remark, String imgUrl, String source, int type) {
        // Only the five string fields are copied into the request; the type parameter never leaves
        // this method.
        AbnormalReq abnormalReq = new AbnormalReq();
        abnormalReq.setAbnormalReason(reason);
        abnormalReq.setDeliverNo(deliverNo);
        abnormalReq.setImgUrls(imgUrl);
        abnormalReq.setRemark(remark);
        abnormalReq.setAbnormalSource(source);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .abnormalAdd(abnormalReq, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        showOrHideLoading(false);
                        CyyIconToast.showSuccess("异常上报成功");
                        // This type is the parameter, which shadows the field of the same name;
                        // only 1 triggers a reload, so for example type 2 just shows the toast.
                        if (type == 1) {
                            getLineDetail();
                        }
                    }

                    @Override
                    public void onFault(String errorCode, Object model, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Shows no loading indicator and leaves the failure callback empty, so on error the route
     * stays at its last posted value.
     */
    public void trajectory() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .trajectory(lineCode, false, new BaseObserver<>(new ResponseCallBack<List<List<String>>>() {
                    @Override
                    public void onSuccess(List<List<String>> data, int code) {
                        // Posted without a null check, unlike the other success paths, so
                        // observers of trajectory can receive null.
                        trajectory.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, List<List<String>> model, String errorMsg) {
                    }
                }));
    }
}

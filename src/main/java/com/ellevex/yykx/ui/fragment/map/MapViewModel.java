/*
 * Holds the map view's data and fetches it from the server: initData loads the driver profile
 * (cached or remote), the running line and the check-in status, and each request's success
 * callback posts its result into one of the public LiveData fields for observers. Line-dependent
 * calls read the current line back from lineModelMutableLiveData, so getPointByWarehouseCode needs
 * getRunningLine to have delivered a line first. Signing an order, or reporting an abnormality
 * with type 1, fetches the running line again on success. Failures show an error toast, except for
 * the track and error uploads, whose results are ignored.
 */
package com.ellevex.yykx.ui.fragment.map;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.bean.DeliveryOfLineReq;
import com.ellevex.yykx.nets.retrofit.bean.ErrorReq;
import com.ellevex.yykx.nets.retrofit.bean.TrajectoryReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.DeviceIdManager;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.SPUtils;

import java.util.List;

/**
 * showOrHideLoading and getContext, called below without qualifier, come from CyyBaseViewModel.
 */
public class MapViewModel extends CyyBaseViewModel {
    /**
     * Starts with an empty ApplyModel rather than null, so observers see a blank profile before
     * driverInfo answers; a successful driverInfo can still post null here.
     */
    public MutableLiveData<ApplyModel> applyModelMutableLiveData = new MutableLiveData<>(new ApplyModel());// 获取司机信息
    /**
     * Starts empty; postValue applies a new line on the main thread later, so getValue right after
     * a post may still return the old line or none.
     */
    public MutableLiveData<LineModel> lineModelMutableLiveData = new MutableLiveData<>();// 获取线路信息
    public MutableLiveData<List<OrderModel>> orderListLiveData = new MutableLiveData<>();// 获取订单列表
    /**
     * Has no value until getCheckStatus succeeds, and the posted Boolean may itself be null.
     */
    public MutableLiveData<Boolean> isCheck = new MutableLiveData<>();// false未签到，true已签到
    public MutableLiveData<List<String>> lineList = new MutableLiveData<>();// 历史线路列表
    public MutableLiveData<Boolean> upMap = new MutableLiveData<>(false);// 更新地图marker

    /**
     * Stays null until assigned by the caller; orderComplete sends whatever value it holds at that
     * moment.
     */
    public String location;// 当前经纬度

    public boolean isRefresh = false;

    /**
     * The network is called for the profile only when DataUtils has no stored driver, and the line
     * and check-in requests start right away in either branch without waiting for it.
     */
    public void initData() {
        if (DataUtils.getDriver() != null) {
            applyModelMutableLiveData.postValue(DataUtils.getDriver());
        } else {
            driverInfo();
        }

        getRunningLine();
        getCheckStatus();
    }


    /**
     * 获取运行线路
     */
    public void getRunningLine() {
        // Loading is hidden in both callbacks; a failure leaves the previously posted line in
        // place.
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getRunningLine(new BaseObserver<>(new ResponseCallBack<LineModel>() {
            @Override
            public void onSuccess(LineModel message, int code) {
                showOrHideLoading(false);
                // Posts whatever the server returned, null included; later calls such as
                // getPointByWarehouseCode read this value.
                lineModelMutableLiveData.postValue(message);
            }

            @Override
            public void onFault(String errorCode, LineModel message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 获取历史计划
     */
    public void getLatestPlan(String lineCode) {
        showOrHideLoading(true);
        // The result list replaces lineList's value as returned, null included.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getLatestPlan(lineCode, new BaseObserver<>(new ResponseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> message, int code) {
                showOrHideLoading(false);
                lineList.postValue(message);
            }

            @Override
            public void onFault(String errorCode, List<String> message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 线路下订单点位信息
     */
    public void getPointByWarehouseCode() {
        showOrHideLoading(true);
        DeliveryOfLineReq req = new DeliveryOfLineReq();
        // Both codes come from the line last delivered by getRunningLine, so this must be called
        // only once that line has arrived.
        req.setLineCode(lineModelMutableLiveData.getValue().getLineCode());
        req.setWarehouseCode(lineModelMutableLiveData.getValue().getWarehouseCode());
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getPointByWarehouseCode(req, new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
            @Override
            public void onSuccess(List<OrderModel> message, int code) {
                showOrHideLoading(false);
                // A null reply is skipped, so the previous order list stays visible instead of
                // being cleared.
                if (message != null) {
                    orderListLiveData.postValue(message);
                }
            }

            @Override
            public void onFault(String errorCode, List<OrderModel> message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 获取签到状态
     */
    public void getCheckStatus() {
        // Shows no loading indicator, so it hides none: it runs beside getRunningLine's.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkInStatus(new BaseObserver<>(new ResponseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean message, int code) {
                isCheck.postValue(message);
            }

            @Override
            public void onFault(String errorCode, Boolean message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * 完成点位签收
     */
    public void orderComplete(OrderModel orderModel) {
        if (orderModel == null) {
            return;
        }
        // The location is written into the caller's OrderModel before sending, so the object keeps
        // it even if the request fails.
        orderModel.setReceivePositionValue(location);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).complete(orderModel, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object message, int code) {
                showOrHideLoading(false);
                CyyIconToast.showSuccess("签收成功");
                // Fetching the line again makes observers of lineModelMutableLiveData receive the
                // server's state after the sign-off.
                getRunningLine();
            }

            @Override
            public void onFault(String errorCode, Object message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * @param num     异常编号
     * @param reason  异常原因
     * @param content 文字内容（非必填）
     * @param imgUrl  图片
     * @param source  异常来源
     * @param type    为1时上报成功后刷新运行线路
     */
    public void uploadAbnormal(String num, String reason, String content, String imgUrl, String source, int type) {
        // Parameter names differ from the request's: num fills deliverNo and content fills remark.
        AbnormalReq abnormalReq = new AbnormalReq();
        abnormalReq.setAbnormalReason(reason);
        abnormalReq.setDeliverNo(num);
        abnormalReq.setImgUrls(imgUrl);
        abnormalReq.setRemark(content);
        abnormalReq.setAbnormalSource(source);
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).abnormalAdd(abnormalReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object message, int code) {
                showOrHideLoading(false);
                CyyIconToast.showSuccess("异常上报成功");
                // Any other type, e.g. 0, only shows the success toast and leaves the line as it
                // is.
                if (type == 1) {
                    getRunningLine();
                }
            }

            @Override
            public void onFault(String errorCode, Object message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 获取司机信息
     */
    public void driverInfo() {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).driverInfo(new BaseObserver<>(new ResponseCallBack<ApplyModel>() {
            @Override
            public void onSuccess(ApplyModel message, int code) {
                showOrHideLoading(false);
                if (message != null) {
                    // Only a non-null profile is cached, as JSON under key 'driver' in the
                    // 'bsm_sp' store, while the LiveData receives the reply even when it is null.
                    SPUtils.getInstance("bsm_sp").put("driver", JsonUtils.toJsonString(message));
                }
                applyModelMutableLiveData.postValue(message);
            }

            @Override
            public void onFault(String errorCode, ApplyModel message, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 上传轨迹
     */
    public void upLoadTrajectory(String longitude, String latitude) {
        TrajectoryReq trajectoryReq = new TrajectoryReq();
        trajectoryReq.setLongitude(longitude);
        trajectoryReq.setLatitude(latitude);
        trajectoryReq.setUuid(DeviceIdManager.getDeviceUniqueId(getContext()));
        // Brand and model are joined with no separator, e.g. brand 'Acme' and model 'X1' give
        // 'AcmeX1'.
        trajectoryReq.setPhoneModel(Build.BRAND + Build.MODEL);
        // Without a running line the point is still uploaded, only without a line code.
        if (lineModelMutableLiveData.getValue() != null) {
            trajectoryReq.setLineCode(lineModelMutableLiveData.getValue().getLineCode());
        }
        // Both callbacks are empty: no loading indicator, no toast, and a failed upload is dropped
        // without retry.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).upLoadTrajectory(trajectoryReq, new BaseObserver<>(new ResponseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer message, int code) {

            }

            @Override
            public void onFault(String errorCode, Integer message, String errorMsg) {

            }
        }));
    }

    /**
     * 上报错误信息
     */
    public void upLoadErrorLocation(String error, String errorDetail) {
        ErrorReq errorReq = new ErrorReq();
        // The platform is fixed to "android"; the line code is added only when a line has been
        // loaded.
        errorReq.setPlatform("android");
        errorReq.setError(error);
        errorReq.setErrorDetail(errorDetail);
        if (lineModelMutableLiveData.getValue() != null) {
            errorReq.setLineCode(lineModelMutableLiveData.getValue().getLineCode());
        }
        // As with the trajectory upload, results and failures are ignored and nothing is shown to
        // the user.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).appError(errorReq, new BaseObserver<>(new ResponseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer message, int code) {

            }

            @Override
            public void onFault(String errorCode, Integer message, String errorMsg) {

            }
        }));
    }


}

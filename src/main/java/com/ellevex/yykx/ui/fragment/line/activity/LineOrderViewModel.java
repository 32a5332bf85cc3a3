/*
 * Loads the sub-orders of one line within one warehouse for LineOrderActivity. getData reads both
 * codes from the intent and starts the query only when both are non-empty, and the result is
 * posted to lineList, which the activity observes.
 */
package com.ellevex.yykx.ui.fragment.line.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.DeliveryOfLineReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.List;

public class LineOrderViewModel extends CyyBaseViewModel {
    /**
     * Both fields become null if the matching extra is missing; TextUtils.isEmpty treats null as
     * empty, so no request goes out then.
     */
    public String lineCode = "";
    public String warehouseCode = "";
    public MutableLiveData<List<OrderModel>> lineList = new MutableLiveData<>();//子订单列表

    public void getData(Intent intent) {
        if (intent != null) {
            lineCode = intent.getStringExtra("lineCode");
            warehouseCode = intent.getStringExtra("warehouseCode");
        }
        // Both codes are required: with a line code but an empty warehouse code, for example,
        // nothing is requested and lineList stays unset.
        if (!TextUtils.isEmpty(lineCode) && !TextUtils.isEmpty(warehouseCode)) {
            getPointByWarehouseCode(lineCode, warehouseCode);
        }
    }


    /**
     * 查询线路下子订单列表
     */
    public void getPointByWarehouseCode(String lineCode, String warehouseCode) {
        showOrHideLoading(true);
        DeliveryOfLineReq deliveryOfLineReq = new DeliveryOfLineReq();
        deliveryOfLineReq.setLineCode(lineCode);
        deliveryOfLineReq.setWarehouseCode(warehouseCode);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .getPointByWarehouseCode(deliveryOfLineReq, new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> orderModelList, int code) {
                        showOrHideLoading(false);
                        // Posted even when null, unlike the matching method in
                        // LineDetailViewModel; the activity's observer drops null and empty lists.
                        lineList.postValue(orderModelList);
                    }

                    @Override
                    public void onFault(String errorCode, List<OrderModel> model, String errorMsg) {
                        // On failure only a toast appears and lineList keeps its last value.
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }
}

/*
 * Loads data for one delivery line's detail screen. getData takes the line and warehouse codes
 * from the launching Intent, then starts two independent requests whose results land in LiveData
 * for the screen to observe. getPointByWarehouseCode sends both codes, shows a loading indicator
 * while it runs, and posts the returned orders to lineList. trajectory sends only the line code
 * and posts its nested string lists to trajectory. The replies can arrive in either order, and the
 * codes are kept in fields so trajectory can read them.
 */
package com.ellevex.yykx.ui.fragment.line.activity;

import android.content.Intent;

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

public class TrajectoryViewModel extends CyyBaseViewModel {
    /**
     * Posted exactly as received, null included, since the trajectory callback does not check its
     * data.
     */
    public MutableLiveData<List<List<String>>> trajectory = new MutableLiveData<>();
    public MutableLiveData<List<OrderModel>> lineList = new MutableLiveData<>();
    public String lineCode = "";
    public String warehouseCode = "";

    /**
     * 获取页面数据
     * @param intent
     */
    public void getData(Intent intent){
        // With no Intent the fields keep their earlier values, which start as empty strings; a
        // missing extra makes getStringExtra return null.
        if (intent != null){
            lineCode = intent.getStringExtra("lineCode");
            warehouseCode = intent.getStringExtra("warehouseCode");
        }
        getPointByWarehouseCode(lineCode,warehouseCode);
        // Takes no arguments and reads the lineCode field, so it must run after the fields are set
        // above.
        trajectory();
    }

    /**
     * 获取线路点位信息
     * @param lineCode
     * @param warehouseCode
     */
    public void getPointByWarehouseCode(String lineCode, String warehouseCode) {
        showOrHideLoading(true);
        DeliveryOfLineReq deliveryOfLineReq = new DeliveryOfLineReq();
        deliveryOfLineReq.setLineCode(lineCode);
        deliveryOfLineReq.setWarehouseCode(warehouseCode);
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .getPointByWarehouseCode(deliveryOfLineReq,new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> data, int flag) {
                        showOrHideLoading(false);
                        // Null data posts nothing, so observers keep the last list they saw.
                        if (data != null){
                            lineList.postValue(data);
                        }
                    }
                    @Override
                    public void onFault(String errorCode, List<OrderModel> data, String errorDesc) {
                        CyyIconToast.show(errorDesc, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * 轨迹
     */
    public void trajectory() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .trajectory(lineCode,false,new BaseObserver<>(new ResponseCallBack<List<List<String>>>() {
                    @Override
                    public void onSuccess(List<List<String>> data, int flag) {
                        trajectory.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, List<List<String>> data, String errorDesc) {
                    }
                }));
    }
}

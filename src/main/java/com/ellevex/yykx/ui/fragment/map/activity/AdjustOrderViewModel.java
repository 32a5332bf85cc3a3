/*
 * Loads the orders of one delivery line for a warehouse, groups them by area, and sends back a
 * reordered route. getData reads lineCode and warehouseCode from the launching intent and then
 * fetches the points, and every later request reuses those two fields. actionAutoPath asks the
 * server for an automatic path and then fetches the points again, while sortList uploads order ids
 * in list order. Results reach observers only through the LiveData fields, and getOrdersByArea and
 * getAllAreas read whatever grouping was last dispatched.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.ChangeLineReq;
import com.ellevex.yykx.nets.retrofit.bean.DeliveryOfLineReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdjustOrderViewModel extends CyyBaseViewModel {
    /**
     * Holds the server's order list; it is posted only when the response data is non-null.
     */
    public MutableLiveData<List<OrderModel>> orderListLiveData = new MutableLiveData<>();
    public MutableLiveData<Map<String, List<OrderModel>>> orderByAreaLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSmall = new MutableLiveData<>(true);

    /**
     * Null until getData receives a non-null intent; used by every request below.
     */
    public String lineCode;
    public String warehouseCode;

    public AdjustOrderViewModel() {
    }

    /**
     * With a null intent nothing is fetched and both codes keep their earlier values.
     */
    public void getData(Intent intent) {
        if (intent != null) {
            lineCode = intent.getStringExtra("lineCode");
            warehouseCode = intent.getStringExtra("warehouseCode");
            getPointByWarehouseCode();
        }
    }

    public void getPointByWarehouseCode() {
        // Both callbacks hide the loading indicator, so it never stays on after a reply.
        showOrHideLoading(true);
        DeliveryOfLineReq req = new DeliveryOfLineReq();
        req.setLineCode(lineCode);
        req.setWarehouseCode(warehouseCode);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getPointByWarehouseCode(req, new BaseObserver<>(new ResponseCallBack<List<OrderModel>>() {
            @Override
            public void onSuccess(List<OrderModel> data, int code) {
                showOrHideLoading(false);
                // A null payload leaves the previously posted list in place rather than clearing
                // it.
                if (data != null) {
                    orderListLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String errorCode, List<OrderModel> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 按区域分类订单，结果发布到 orderByAreaLiveData
     *
     * @param orders 订单列表
     */
    public void classifyOrdersByArea(List<OrderModel> orders) {
        // Posting an empty map, rather than returning silently, lets observers clear their old
        // grouping.
        if (orders == null || orders.isEmpty()) {
            orderByAreaLiveData.postValue(new HashMap<>());
            return;
        }

        // LinkedHashMap keeps areas in first-seen order, e.g. orders with areas B, A, B and blank
        // give keys B, A, 未知区域, and B holds two orders.
        Map<String, List<OrderModel>> orderByArea = new LinkedHashMap<>();

        for (OrderModel order : orders) {
            String area = getArea(order);

            // 处理null或空字符串的情况
            if (area == null || area.trim().isEmpty()) {
                // Whitespace-only areas are trimmed to empty and land in this same fallback
                // bucket.
                area = "未知区域";
            }

            if (!orderByArea.containsKey(area)) {
                orderByArea.put(area, new ArrayList<>());
            }
            orderByArea.get(area).add(order);
        }
        orderByAreaLiveData.postValue(orderByArea);
    }

    /**
     * 获取订单的区域信息
     *
     * @param order 订单对象
     * @return 区域名称
     */
    private static String getArea(OrderModel order) {
        return order.getArea();
    }

    /**
     * 获取特定区域的订单列表
     *
     * @param area 区域名称
     * @return 该区域的订单列表
     */
    public List<OrderModel> getOrdersByArea(String area) {
        // Because classifyOrdersByArea uses postValue, a call made right after it may still see
        // the older map until the main thread dispatches the new one.
        Map<String, List<OrderModel>> value = orderByAreaLiveData.getValue();
        if (value != null && value.containsKey(area)) {
            // Returns the map's own list, so editing it changes the grouping; an unknown area gets
            // a fresh empty list that is not stored.
            return value.get(area);
        }
        return new ArrayList<>();
    }

    /**
     * 获取所有区域名称
     *
     * @return 区域名称列表
     */
    public List<String> getAllAreas() {
        Map<String, List<OrderModel>> value = orderByAreaLiveData.getValue();
        if (value != null) {
            // A copy of the keys in the map's insertion order, so callers can modify it freely.
            return new ArrayList<>(value.keySet());
        }
        return new ArrayList<>();
    }

    /**
     * On failure only the loading indicator is hidden, with no toast and no refetch.
     */
    public void actionAutoPath() {
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getAutoPath(lineCode, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                // Refetching shows the order the server produced; loading is hidden and at once
                // shown again by this call.
                getPointByWarehouseCode();
            }

            @Override
            public void onFault(String errorCode, String data, String msg) {
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Ids are sent in the order of adjustOrderList, and successLiveData is set true only when the
     * server accepts them.
     */
    public void sortList(List<OrderModel> adjustOrderList) {
        showOrHideLoading(true);
        ChangeLineReq req  = new ChangeLineReq();
        req.setLineCode(lineCode);
        req.setDeliverIds(getOrderId(adjustOrderList));
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).modifyRoutePlan(req, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Null or empty input yields an empty id list; otherwise there is one id per order, in the
     * same order, and duplicates are kept.
     */
    private List<Integer> getOrderId(List<OrderModel> adjustOrderList) {
        if (adjustOrderList == null || adjustOrderList.size() == 0) {
            return new ArrayList<>();
        }
        List<Integer> list = new ArrayList<>();
        for (OrderModel model : adjustOrderList) {
            list.add(model.getid());
        }
        return list;
    }
}

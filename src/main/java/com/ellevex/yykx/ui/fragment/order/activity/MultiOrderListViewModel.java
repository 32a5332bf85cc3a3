/*
 * Holds the multi-order signing state and submits the batch. orderComplete gathers the delivery
 * numbers of the selected orders plus the current one, attaches them and any captured coordinates
 * to curOrder, and sends curOrder in one complete request. On success it posts isSuccess and
 * broadcasts CloseSignAndClockEvent on EventBus.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.CloseSignAndClockEvent;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class MultiOrderListViewModel extends CyyBaseViewModel {
    /**
     * The activity fills these from its intent before orderComplete can be called.
     */
    public ArrayList<OrderModel> orderModels;
    public OrderModel curOrder;
    public boolean isOtherSpace;
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    /**
     * Set by the activity's location callback and may remain null.
     */
    public AMapLocation otherAMapLocation;

    public void orderComplete() {
        // Without a current order nothing is submitted and no loading indicator appears.
        if (curOrder == null) {
            return;
        }
        // Example: A selected, B not, C selected, with current order D, gives [A, C, D]; the
        // current number is always appended last. If the current order also sits in the list and
        // is selected, its number appears twice.
        List<String> deliverNos = orderModels.stream().filter(new Predicate<OrderModel>() {
            @Override
            public boolean test(OrderModel orderModel) {
                return orderModel.isSelect();
            }
        }).map(new Function<OrderModel, String>() {
            @Override
            public String apply(OrderModel orderModel) {
                return orderModel.getDeliverNo();
            }
        }).collect(Collectors.toList());
        deliverNos.add(curOrder.getDeliverNo());

        curOrder.setDeliverNos(deliverNos);

        if (otherAMapLocation != null) {
            // The value is formatted as "longitude,latitude", e.g. 120.1 and 30.2 give
            // "120.1,30.2"; without a location the field keeps its previous value.
            curOrder.setReceivePositionValue(otherAMapLocation.getLongitude() + "," + otherAMapLocation.getLatitude());
        }
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).complete(curOrder, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                CyyIconToast.showSuccess("签收成功");
                // postValue hands the result to the activity's observer on the main thread, and
                // that observer closes the screen.
                isSuccess.postValue(true);
                // Broadcast so EventBus subscribers elsewhere can react to the finished signing.
                EventBus.getDefault().post(new CloseSignAndClockEvent());
            }

            @Override
            public void onFault(String errorCode, Object data, String errorMsg) {
                // isSuccess is not posted on failure, so the screen stays open and the courier can
                // retry.
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}

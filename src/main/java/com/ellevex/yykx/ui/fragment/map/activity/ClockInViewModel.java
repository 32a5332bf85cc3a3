/*
 * Holds the check-in state: the warehouse name and address from the intent, a clock ticking once a
 * second, the device location string set by the activity, and the results of two server calls.
 * checkRange posts the server's boolean into isSuccess, and checkIn posts true into checkInStatus
 * on success. The timer is started here but cancelled by ClockInActivity.onDestroy.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.LocationReq;
import com.ellevex.yykx.nets.retrofit.bean.WarehouseBean;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClockInViewModel extends CyyBaseViewModel {
    public MutableLiveData<String> time = new MutableLiveData<>();
    public MutableLiveData<WarehouseBean> warehouseBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> checkInStatus = new MutableLiveData<>();
    /**
     * Started by getData and cancelled and nulled by the activity's onDestroy.
     */
    public Timer timer;
    public String name;
    public String address;
    /**
     * Written by the activity as "longitude,latitude"; it stays null until the first successful
     * fix.
     */
    public String location;
    public ClockInViewModel() {
    }

    public void initData(Intent intent) {
        if (intent != null) {
            name = intent.getStringExtra("name");
            address = intent.getStringExtra("address");
        }
        // The clock starts even when the intent is null.
        getData();
    }

    public void getData() {
        timer = new Timer();
        // First tick after 1000 ms, then every 1000 ms, on the Timer thread, hence postValue; the
        // format is 24-hour in the default time zone, e.g. 14:05:09.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long datatime = System.currentTimeMillis();
                Date date = new Date(datatime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                String s = simpleDateFormat.format(date);
                time.postValue(s);
            }
        }, 1000, 1000);
    }

    public void checkRange() {
        LocationReq req = new LocationReq();
        req.setLocation(location);
        // checkIn builds the same request but leaves type unset.
        req.setType(0);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkRange(req, new BaseObserver<>(new ResponseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean data, int code) {
                // The server value is posted as is; a null is ignored by the activity's observer.
                isSuccess.postValue(data);
            }

            @Override
            public void onFault(String errorCode, Boolean data, String msg) {
                // On failure isSuccess keeps its previous value, so an earlier true still enables
                // the check-in tap.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void checkIn() {
        LocationReq req = new LocationReq();
        req.setLocation(location);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkin(req, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int code) {
                // Only true is ever posted; a failure leaves checkInStatus unchanged.
                checkInStatus.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}

/*
 * Screen for checking in at a warehouse, showing the warehouse name and address passed in, a live
 * clock, and whether the device is within range. AMap continuous location delivers a fix every
 * five seconds; each successful fix becomes ClockInViewModel.location and triggers checkRange. The
 * range result in isSuccess updates the status text and gates the check-in tap, and a true
 * checkInStatus switches to the success view and stops location. initData must fill the view model
 * before initListener reads its name and address, and onDestroy cancels the view model's timer and
 * releases the location client.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityClockInBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.LogUtils;

import java.util.Locale;

public class ClockInActivity extends CyyBaseVMActivity<ActivityClockInBinding, ClockInViewModel> implements AMapLocationListener {
    /**
     * The "name" and "address" extras are read back by ClockInViewModel.initData.
     */
    public static void IntoClockInActivity(Context context, String warehouseName, String warehouseAdress) {
        Intent intent = new Intent();
        intent.putExtra("name", warehouseName);
        intent.putExtra("address", warehouseAdress);
        intent.setClass(context, ClockInActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityClockInBinding getViewBinding() {
        return ActivityClockInBinding.inflate(getLayoutInflater());
    }
    /**
     * Created in initLocation and set to null in onDestroy, which is why later uses check for
     * null.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void initData() {
        // Must run before initListener, which copies viewModel.name and viewModel.address into the
        // views.
        viewModel.initData(getIntent());
        // The privacy flags are set before initLocation constructs the AMap location client.
        MapsInitializer.updatePrivacyShow(mContext,true,true);
        MapsInitializer.updatePrivacyAgree(mContext,true);
        initLocation();
        initListener();
    }

    private void initLocation() {
        try {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 先停止之前的定位，再重新开始连续定位
            mlocationClient.stopLocation();
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            // Any failure while setting up the client is rethrown unchecked and propagates out of
            // initData.
            throw new RuntimeException(e);
        }

    }

    private void initListener() {
        binding.tvName.setText(viewModel.name);
        binding.tvAddress.setText(viewModel.address);
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        binding.clDk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless the last range check returned true; both null and
                // false are ignored.
                if (viewModel.isSuccess.getValue() != null && viewModel.isSuccess.getValue()) {
                    viewModel.checkIn();
                }
            }
        });
    }

    @Override
    protected Class<ClockInViewModel> getViewModelClass() {
        return ClockInViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.time.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty time leaves the previous text; no tick has posted until a second after
                // start.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                binding.tvTime.setText(s);
            }
        });
        viewModel.isSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean inRange) {
                // isSuccess starts false, so the out-of-range state shows until the first server
                // reply; a null reply changes nothing.
                if (inRange == null) {
                    return;
                }
                if (inRange) {
                    binding.text.setText("已进入打卡范围");
                    binding.ivYes.setImageResource(R.mipmap.ic_select);
                    binding.text.setTextColor(CyyColorUtil.getColor(R.color.W1));
                } else {
                    binding.text.setText("不在打卡范围内");
                    binding.ivYes.setImageResource(R.mipmap.ic_not_fail);
                    binding.text.setTextColor(CyyColorUtil.getColor(R.color.M0));
                }
            }
        });
        viewModel.checkInStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checkedIn) {
                // Only true acts; stopping location here means no new fixes arrive to start
                // further range checks.
                if (checkedIn != null && checkedIn) {
                    binding.text.setText("打卡成功");
                    binding.ivYes.setImageResource(R.mipmap.ic_select);
                    binding.text.setTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.clDk.setVisibility(View.GONE);
                    binding.ivPic.setVisibility(View.VISIBLE);
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is owned by the view model but cancelled here so its ticks stop with the
        // screen.
        if (viewModel.timer != null) {
            viewModel.timer.cancel();
            viewModel.timer = null;
        }
        //销毁/结束定位
        if (mlocationClient != null) {
            // Stop first, then destroy, then drop both references so nothing reuses a destroyed
            // client.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null fix is ignored, and isSuccess keeps its last value.
        if (null != loc) {
            //解析定位结果
            if (loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // The location is sent as "longitude,latitude" without signs, to six decimals with a
                // dot in any locale. For example, -73.98571234 and 40.74844 become "73.985712,40.748440".
                String longitude = String.format(Locale.US, "%.6f", Math.abs(loc.getLongitude()));
                String latitude = String.format(Locale.US, "%.6f", Math.abs(loc.getLatitude()));
                // Replaced on every successful fix and read by both checkRange and checkIn, so
                // each fix, about every five seconds, sends one range request.
                viewModel.location = longitude+","+latitude;
                // Shows the address resolved for the current fix in tvWarehouseName.
                binding.tvWarehouseName.setText(loc.getAddress());
                viewModel.checkRange();
                Log.e("","Latitude="+loc.getLatitude()+"/Longitude"+loc.getLongitude());
            } else {
                //定位失败
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
            }
        }

    }
}

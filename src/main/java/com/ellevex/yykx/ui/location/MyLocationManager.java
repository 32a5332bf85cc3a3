/*
 * Wraps an AMap location client for one-shot position requests. getInstance lazily builds a shared
 * instance whose constructor configures the client in init. A caller passes a OnceLocationCallBack
 * to startLocation, and the listener set in init reports the result through that callback, either
 * as an OnceLocationData holding the fix and the time it arrived, or as null on failure. The last
 * result is also kept for getmOnceLocationData. Only the most recently passed callback receives
 * results, since startLocation replaces it.
 */
package com.ellevex.yykx.ui.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ellevex.yykx.utils.LogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description : 高德地图定位
 */
public class MyLocationManager {
    /**
     * Built on the first getInstance call; the Context from that call is stored and used for the
     * client, and the arguments of later calls are ignored.
     */
    private static MyLocationManager instance;
    private Context mContext; //上下文
    private OnceLocationData mOnceLocationData;//单次定位返回的数据，如果失败则为null
    private OnceLocationCallBack onceLocationCallBack;//单次定位回调

    /**
     * 定位客户端
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 定位参数
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * init runs here, so calling this constructor directly builds a second client, separate from
     * the shared instance.
     */
    public MyLocationManager(Context mContext) {
        this.mContext = mContext;
        init(mContext);
    }

    public OnceLocationData getmOnceLocationData() {
        return mOnceLocationData;
    }

    /**
     * 使用单例模式创建定位
     */
    public static MyLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyLocationManager.class) {
                if (instance == null) {
                    instance = new MyLocationManager(context);
                }
            }
        }
        return instance;
    }

    //获取最近一次的定位结果
    public AMapLocation getLastKnownLocation() {
        // mLocationClient stays null if its construction threw in init; there is no result then.
        return mLocationClient == null ? null : mLocationClient.getLastKnownLocation();
    }


    /**
     * Builds and configures the client only when none exists; the catch swallows any exception, so
     * a throw after the client is created leaves it without the options below.
     */
    private void init(Context context) {
        try {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(context);
                mLocationOption = new AMapLocationClientOption();
                // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位监听
                AMapLocationListener mLocationListener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // Results arriving while no callback is registered are dropped, and
                        // mOnceLocationData is left unchanged.
                        if (onceLocationCallBack != null) {
                            if (null != amapLocation && (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS)) {
                                LogUtils.e("", "一次定位成功");
                                Date date = new Date();
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    // If formatting throws, the callback is not called at all for
                                    // this fix.
                                    String dateStr = formatter.format(date);
                                    mOnceLocationData = new OnceLocationData(amapLocation, dateStr);

                                    onceLocationCallBack.onceLocationCallBack(mOnceLocationData);

                                } catch (Exception e) {
                                    LogUtils.e("", "时间格式化失败" + e);
                                }

                            } else {
                                mOnceLocationData = null;
                                onceLocationCallBack.onceLocationCallBack(null);
                            }
                        }

                    }
                };
                mLocationClient.setLocationListener(mLocationListener);
                // 设置是否返回地址信息
                mLocationOption.setNeedAddress(true);
                //设置网络请求超时时间
                mLocationOption.setHttpTimeOut(5000);
                // 设置首次定位请求超时时长
                mLocationOption.setGpsFirstTimeout(5000);
                // 设置是否只定位一次
                mLocationOption.setOnceLocation(true);
                // 设置单次定位是否获取最新的定位结果
                mLocationOption.setOnceLocationLatest(true);

                // Applies the configured options: high-accuracy mode, address lookup, 5000 ms
                // timeouts for the network request and the first GPS fix, and one-shot mode
                // returning the latest fix.
                mLocationClient.setLocationOption(mLocationOption);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Stores the callback first so the listener can reach it, and clears the previous result so
     * getmOnceLocationData returns null until a new fix arrives. When location services are off,
     * the callback gets null at once and the client is not started.
     */
    public void startLocation(OnceLocationCallBack onceLocationCallBack) {
        this.onceLocationCallBack = onceLocationCallBack;
        mOnceLocationData = null;
        if (!com.ellevex.yykx.utils.LocationUtil.isLocationEnabled()) {
            mOnceLocationData = null;
            onceLocationCallBack.onceLocationCallBack(null);
            return;
        }
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        } else {
            // Without a client no fix can come, so the callback gets null at once as well.
            onceLocationCallBack.onceLocationCallBack(null);
        }
    }

    /**
     * Stops the client if it exists; the stored callback stays in place.
     */
    public void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }


    public interface OnceLocationCallBack {

        void onceLocationCallBack(OnceLocationData onceLocationData);
    }

    public AMapLocationClient getMyLocation() {
        return mLocationClient;
    }


    /**
     * A successful fix paired with the local time, formatted "yyyy-MM-dd HH:mm:ss", at which the
     * listener received it.
     */
    public static class OnceLocationData implements Serializable {

        private AMapLocation location;

        public String getTimespace() {
            return timespace;
        }

        public void setTimespace(String timespace) {
            this.timespace = timespace;
        }

        private String timespace;

        public AMapLocation getLocation() {
            return location;
        }

        public void setLocation(AMapLocation location) {
            this.location = location;
        }


        public OnceLocationData(AMapLocation location, String timespace) {
            this.location = location;
            this.timespace = timespace;
        }
    }
}

// Stand-in for the vendor location SDK's AMapLocationClientOption: once or at an interval, with or without address.
// The other settings concern the vendor's positioning sources and are accepted.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP}

    boolean onceLocation;
    long interval = 2000;
    boolean needAddress = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    public void setNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setGpsFirstTimeout(long millis) {
    }

    public void setHttpTimeOut(long millis) {
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setSensorEnable(boolean enable) {
    }

    public void setWifiScan(boolean scan) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}

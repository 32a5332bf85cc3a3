// Stand-in for the vendor location SDK's AMapLocation: one position fix, or an error code when none could be had.
package com.amap.api.location;

public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String address;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude, String address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /** The setting carries no city. */
    public String getCity() {
        // Always returns an empty string in this stub, whereas the AMap SDK's getCity gives the
        // city name of the fix when address information was requested for it.
        return "";
    }
}

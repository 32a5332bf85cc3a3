// Stand-in for the vendor search SDK's GeocodeSearch: answers a reverse geocode, on the main looper, with an
// address made from the coordinates themselves ("lat,lon" to six decimals) and code 1000 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "amap";
    private static final int SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    /**
     * Never throws here, whether or not privacy consent was given; the vendor search refuses to be
     * made without it.
     */
    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String address = String.format(Locale.US, "%.6f,%.6f", query.point.getLatitude(), query.point.getLongitude());
        OnGeocodeSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(address)), SUCCESS);
            }
        });
    }
}

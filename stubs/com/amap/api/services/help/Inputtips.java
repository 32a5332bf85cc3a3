// Stand-in for the vendor search SDK's Inputtips: answers, on the main looper with code 1000, the keyword itself
// as one tip in the query's city at the position set by the system property "amap.location" ("lat,lon[,address]");
// no tips for an empty keyword or when no position is set.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int SUCCESS = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        LatLonPoint point = settingPosition();
        if (query.keyword != null && !query.keyword.isEmpty() && point != null) {
            tips.add(new Tip(query.keyword, query.city, point));
        }
        InputtipsListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onGetInputtips(tips, SUCCESS);
            }
        });
    }

    private static LatLonPoint settingPosition() {
        String[] parts = System.getProperty("amap.location", "").split(",");
        try {
            return new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}

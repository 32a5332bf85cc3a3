// Stand-in for the vendor map SDK's UiSettings: whether the map pans by touch; the other settings are not kept.
package com.amap.api.maps;

public class UiSettings {
    boolean scrollGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean byCenter) {
    }
}

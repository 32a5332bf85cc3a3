// Stand-in for the vendor map SDK's UiSettings: which controls and gestures the map offers.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true;
    boolean tiltGestures = true;
    boolean rotateGestures = true;
    boolean scrollGestures = true;
    boolean myLocationButton;
    boolean scaleByMapCenter;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setGestureScaleByMapCenter(boolean byCenter) {
        scaleByMapCenter = byCenter;
    }
}

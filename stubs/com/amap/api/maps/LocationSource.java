// Stand-in for the vendor map SDK's LocationSource: the interface a screen implements to feed the map positions.
package com.amap.api.maps;

public interface LocationSource {
    /**
     * Has no methods here; the vendor's listener has onLocationChanged taking an android Location.
     */
    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}

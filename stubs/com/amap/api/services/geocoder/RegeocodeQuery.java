// Stand-in for the vendor search SDK's RegeocodeQuery: a position to turn into an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /**
     * Radius and coordinate type are ignored here; the vendor search uses them.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}

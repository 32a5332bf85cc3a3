// Stand-in for the vendor search SDK's RegeocodeAddress: the address found for a position.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** No city is known without the vendor's data. */
    public String getCity() {
        return "";
    }
}

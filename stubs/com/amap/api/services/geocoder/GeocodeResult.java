// Stand-in for the vendor search SDK's GeocodeResult: result type of address-to-position search (never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

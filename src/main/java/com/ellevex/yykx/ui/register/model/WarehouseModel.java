/*
 * A serializable, read-only warehouse record: code, name, address, coordinates and four
 * administrative place names. It has getters only and no setters. The coordinates are Strings, so
 * every caller parses them and handles null or malformed text itself.
 */
package com.ellevex.yykx.ui.register.model;

import java.io.Serializable;

/**
 * A warehouse. Latitude and longitude are kept as text and parsed by the callers.
 */
public class WarehouseModel implements Serializable {
    private String warehouseCode;
    private String warehouseName;
    private String address;
    private String latitude;
    private String longitude;
    private String provinceName;
    private String cityName;
    private String townName;
    private String streetName;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returned as stored. Double.parseDouble throws on null or non-numeric text, so callers must
     * check before parsing.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTownName() {
        return townName;
    }

    public String getStreetName() {
        return streetName;
    }
}

/*
 * Request body for one trajectory upload: a position plus uuid, phoneModel and lineCode, each
 * filled through its own setter, with nothing required and nothing checked, so an unset field
 * stays null.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 轨迹上传接口参数
 */
public class TrajectoryReq implements Serializable {

    /**
     * Coordinates are kept as strings, so whatever text the caller writes is passed on unchanged,
     * with no number or range check.
     */
    private String longitude;
    private String latitude;
    private String uuid;
    private String phoneModel;
    private String lineCode;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }
}

/*
 * Serializable body whose fields are all nullable references, type included, so a caller can fill
 * only the ones a call needs and leave the rest null. No value is parsed or checked here.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 签到 / 范围检查 / 定位异常接口参数; locations are "lng,lat"
 */
public class LocationReq implements Serializable {

    private String location;
    /**
     * Integer rather than int, so leaving it unset gives null, not 0.
     */
    private Integer type;
    private String deliverNo;
    /**
     * Position fields are plain Strings; the class neither splits them nor checks them against the
     * lng,lat form.
     */
    private String locationPos;
    private String pickPos;
    /**
     * A String; no time format is imposed here.
     */
    private String pickPicTime;
    private String pickShopPos;
    private String pickPosPic;
    private String pickShopPic;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public String getLocationPos() {
        return locationPos;
    }

    public void setLocationPos(String locationPos) {
        this.locationPos = locationPos;
    }

    public String getPickPos() {
        return pickPos;
    }

    public void setPickPos(String pickPos) {
        this.pickPos = pickPos;
    }

    public String getPickPicTime() {
        return pickPicTime;
    }

    public void setPickPicTime(String pickPicTime) {
        this.pickPicTime = pickPicTime;
    }

    public String getPickShopPos() {
        return pickShopPos;
    }

    public void setPickShopPos(String pickShopPos) {
        this.pickShopPos = pickShopPos;
    }

    public String getPickPosPic() {
        return pickPosPic;
    }

    public void setPickPosPic(String pickPosPic) {
        this.pickPosPic = pickPosPic;
    }

    public String getPickShopPic() {
        return pickShopPic;
    }

    public void setPickShopPic(String pickShopPic) {
        this.pickShopPic = pickShopPic;
    }
}

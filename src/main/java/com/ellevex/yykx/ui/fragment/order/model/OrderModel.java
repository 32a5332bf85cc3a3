/*
 * Serializable waybill record holding receiver, address and memo strings, coordinates, money and
 * status ints, and two nested lists: detailList of OrderDetail lines and abnormalList of
 * AbnormalModel records. Every member is a private field with a get/set pair and no validation or
 * derived values, so state changes only through those setters. Java serialization walks the whole
 * object graph, so the nested lists and their entries travel with the order when it is serialized.
 */
package com.ellevex.yykx.ui.fragment.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {
    private boolean secretFlag;//是否脱密运单
    private String deliverySerial;
    /**
     * The getter and setter pass the list reference itself, so entries added through
     * getDetailList() change this order, and a list handed to setDetailList stays shared with the
     * caller; it is null until set.
     */
    private List<OrderDetail> detailList;
    /**
     * An int, unlike the long id of OrderDetail; its accessors are named getid and setid with a
     * lower-case i.
     */
    private int id;
    private String deliverNo; //运单编号
    /**
     * newFlag is an int rather than a boolean and defaults to 0; no named constants for its values
     * are defined in this class.
     */
    private int newFlag; //新运单标识
    private String lineCode; //车辆线路编号
    private String shopName; //给司机看的门店名称
    private String shopImg; //给司机看的门店图片
    /**
     * routeSequence defaults to 0, so an unset order sorts ahead of any positive sequence if
     * orders are ordered by it.
     */
    private int routeSequence; // 路线次序
    private String phone; // 电话号
    private String telephone; // 收件人电话
    private String receiver; // 收件人
    /**
     * deliverStatus and signStatus are separate ints that this class never ties together; setting
     * one leaves the other unchanged.
     */
    private int deliverStatus; //运单状态
    private String sellerMemo; // 卖家备注
    private String buyerMemo; // 买家备注
    private String appendMemo; // 附加信息
    private String province; // 收件人省份
    private String city; // 收件人市
    private String area; // 收件人区
    private String driverFeedback;//司机反馈
    private String driverFeedbackImg;//司机反馈图片
    private String address; //详细地址
    /**
     * Coordinates as doubles default to 0.0, which is a real point on the map, so 0.0 cannot by
     * itself signal a missing location.
     */
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * sellTotal is stored as given and not summed from detailList, so it can differ from the total
     * of the line amounts.
     */
    private double sellTotal;//运单金额
    private double actualMileage;
    /**
     * Selection state lives in the model itself, reached through isSelect() and setSelect(); as a
     * serializable field it is written along with the other fields.
     */
    private boolean isSelect; // 选中状态
    /**
     * createTime is a String, so comparing times needs parsing; string order matches time order
     * only if every value uses the same fixed-width format.
     */
    private String createTime; // 创建时间

    /**
     * Like detailList, the getter and setter share the list reference rather than copying it, and
     * it is null until set, so callers must check before iterating.
     */
    private List<AbnormalModel> abnormalList;
    private String driverShopImg;
    private int signStatus; // 签收状态
    private String receiveImgs; // 运单的交接单图片
    /**
     * Held as one String, separate from the longitude and latitude doubles; setting either leaves
     * the other unchanged.
     */
    private String receivePositionValue; // 收货地经纬度
    private String storeName; // 运单的门店名称
    private String deliverGuide; // 送货指引信息
    private String remoteMemo; // 运费备注
    /**
     * deliverNos is a list while deliverNo is a single String; the two are set independently and
     * nothing here keeps them consistent.
     */
    private List<String> deliverNos; // 脱密解码运单号

    /**
     * Returns false until setSecretFlag(true) is called.
     */
    public boolean isSecretFlag() {
        return secretFlag;
    }

    public void setSecretFlag(boolean secretFlag) {
        this.secretFlag = secretFlag;
    }

    public double getActualMileage() {
        return actualMileage;
    }

    public void setActualMileage(double actualMileage) {
        this.actualMileage = actualMileage;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppendMemo() {
        return appendMemo;
    }

    public void setAppendMemo(String appendMemo) {
        this.appendMemo = appendMemo;
    }

    public String getBuyerMemo() {
        return buyerMemo;
    }

    public void setBuyerMemo(String buyerMemo) {
        this.buyerMemo = buyerMemo;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public String getDeliverySerial() {
        return deliverySerial;
    }

    public void setDeliverySerial(String deliverySerial) {
        this.deliverySerial = deliverySerial;
    }

    public List<OrderDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderDetail> detailList) {
        this.detailList = detailList;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSellerMemo() {
        return sellerMemo;
    }

    public void setSellerMemo(String sellerMemo) {
        this.sellerMemo = sellerMemo;
    }

    public double getSellTotal() {
        return sellTotal;
    }

    public void setSellTotal(double sellTotal) {
        this.sellTotal = sellTotal;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select while the field is isSelect, so the assignment needs no this.
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDriverFeedback() {
        return driverFeedback;
    }

    public void setDriverFeedback(String driverFeedback) {
        this.driverFeedback = driverFeedback;
    }

    public String getDriverFeedbackImg() {
        return driverFeedbackImg;
    }

    public void setDriverFeedbackImg(String driverFeedbackImg) {
        this.driverFeedbackImg = driverFeedbackImg;
    }

    public List<AbnormalModel> getAbnormalList() {
        return abnormalList;
    }

    public void setAbnormalList(List<AbnormalModel> abnormalList) {
        this.abnormalList = abnormalList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDriverShopImg() {
        return driverShopImg;
    }

    public void setDriverShopImg(String driverShopImg) {
        this.driverShopImg = driverShopImg;
    }

    public String getReceiveImgs() {
        return receiveImgs;
    }

    public void setReceiveImgs(String receiveImgs) {
        this.receiveImgs = receiveImgs;
    }

    public String getReceivePositionValue() {
        return receivePositionValue;
    }

    public void setReceivePositionValue(String receivePositionValue) {
        this.receivePositionValue = receivePositionValue;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getRouteSequence() {
        return routeSequence;
    }

    public void setRouteSequence(int routeSequence) {
        this.routeSequence = routeSequence;
    }

    public String getDeliverGuide() {
        return deliverGuide;
    }

    public void setDeliverGuide(String deliverGuide) {
        this.deliverGuide = deliverGuide;
    }

    public String getRemoteMemo() {
        return remoteMemo;
    }

    public void setRemoteMemo(String remoteMemo) {
        this.remoteMemo = remoteMemo;
    }

    public List<String> getDeliverNos() {
        return deliverNos;
    }

    public void setDeliverNos(List<String> deliverNos) {
        this.deliverNos = deliverNos;
    }
}

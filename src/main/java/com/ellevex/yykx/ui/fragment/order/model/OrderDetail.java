/*
 * Serializable line-item record that OrderModel collects in its detailList, one entry per goods
 * line, linked to its waybill by deliverNo. It has only private fields with a get/set pair each
 * and no checks, so every value is stored and returned exactly as set. Quantities, weights,
 * volumes and money are doubles, while id is a long, wider than the int ids of OrderModel and
 * AbnormalModel.
 */
package com.ellevex.yykx.ui.fragment.order.model;

import java.io.Serializable;

/**
 * 运单明细
 */

public class OrderDetail implements Serializable {
    /**
     * Counts and money are kept as binary doubles, so sums can drift: 0.1 + 0.2 yields
     * 0.30000000000000004, which calls for rounding before display or equality checks.
     */
    private double actualCount;
    private double actualFee;
    private double actualMoney;
    private String assistUnit;
    private String batchNo;
    private String cateName;
    private String deliverNo;
    private String erporderNo;
    /**
     * estimateVolume and estimateWeight default to 0.0 when never set, which reads the same as a
     * real zero.
     */
    private double estimateVolume;
    private double estimateWeight;
    /**
     * goodsCount is a double rather than an integer, so fractional quantities such as 2.5 are held
     * without truncation.
     */
    private double goodsCount;
    private double goodsDiscount;
    private String goodsName;
    private String goodsNo;
    /**
     * A long, so values above 2147483647 fit here but would not fit the int id of OrderModel.
     */
    private long id;
    private String img;
    private double price;
    private double shareFavourableFee;
    private String skuBarCode;
    private String skuName;
    /**
     * snList is one String, not a List, so any separate entries share that single value.
     */
    private String snList;
    /**
     * totalAmount is stored as given; nothing here derives it from price and count, so the two can
     * disagree.
     */
    private double totalAmount;
    private String unit;

    public double getActualCount() {
        return actualCount;
    }

    public void setActualCount(double actualCount) {
        this.actualCount = actualCount;
    }

    public double getActualFee() {
        return actualFee;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getAssistUnit() {
        return assistUnit;
    }

    public void setAssistUnit(String assistUnit) {
        this.assistUnit = assistUnit;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public String getErporderNo() {
        return erporderNo;
    }

    public void setErporderNo(String erporderNo) {
        this.erporderNo = erporderNo;
    }

    public double getEstimateVolume() {
        return estimateVolume;
    }

    public void setEstimateVolume(double estimateVolume) {
        this.estimateVolume = estimateVolume;
    }

    public double getEstimateWeight() {
        return estimateWeight;
    }

    public void setEstimateWeight(double estimateWeight) {
        this.estimateWeight = estimateWeight;
    }

    public double getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(double goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getGoodsDiscount() {
        return goodsDiscount;
    }

    public void setGoodsDiscount(double goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * The accessors are spelled getid and setid with a lower-case i, so code calling getId or
     * setId will not compile against this class.
     */
    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getShareFavourableFee() {
        return shareFavourableFee;
    }

    public void setShareFavourableFee(double shareFavourableFee) {
        this.shareFavourableFee = shareFavourableFee;
    }

    public String getSkuBarCode() {
        return skuBarCode;
    }

    public void setSkuBarCode(String skuBarCode) {
        this.skuBarCode = skuBarCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSnList() {
        return snList;
    }

    public void setSnList(String snList) {
        this.snList = snList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

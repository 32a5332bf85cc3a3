/*
 * Serializable paging query: the int page fields default to 0, while the store name, the status
 * and the creation-time bounds stay null until set.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 运单分页接口参数; a null deliverStatus asks for every status
 */
public class OrderReq implements Serializable {

    private int pageNum;
    private int pageSize;
    /**
     * Stored as given, with no trimming, so an empty search text stays an empty String rather than
     * null.
     */
    private String storeName;
    /**
     * A String, unlike the Integer lineStatus of LineReq, so a status goes in as text.
     */
    private String deliverStatus;
    private String createTimeStart;
    private String createTimeEnd;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(String deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }
}

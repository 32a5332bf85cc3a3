/*
 * Serializable paging query: pageNum and pageSize are ints that default to 0, while lineStatus and
 * both creation-time bounds stay null until set.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 线路分页接口参数; a null lineStatus asks for every status
 */
public class LineReq implements Serializable {

    /**
     * A primitive, so never null: a request built without setPageNum carries 0.
     */
    private int pageNum;
    private int pageSize;
    private Integer lineStatus;
    /**
     * Kept as Strings; no date format is checked or applied here.
     */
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

    public Integer getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(Integer lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }
}

/*
 * Wraps one line code for an order sort request; the value is stored and returned unchanged.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 订单排序接口参数
 */
public class OrderSortReq implements Serializable {

    /**
     *  排序线路编号
     */
    private String lineCode;

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }
}

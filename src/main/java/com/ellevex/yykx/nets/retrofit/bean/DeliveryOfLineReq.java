/*
 * Carries a line code and a warehouse code as two independent Strings; each stays null until its
 * setter is called, and neither is checked or combined.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 获取线路已点位信息接口参数
 */
public class DeliveryOfLineReq implements Serializable {

    private String lineCode;
    private String warehouseCode;

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
}

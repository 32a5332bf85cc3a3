/*
 * Serializable request body of five String fields, each null until its setter runs. The getters
 * and setters only store and return values; no checking is done here.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 异常上报 / 门头照上报接口参数
 */
public class AbnormalReq implements Serializable {

    private String deliverNo;
    private String abnormalReason;
    /**
     * A single String despite the plural name; this class neither splits nor joins it.
     */
    private String imgUrls;
    private String remark;
    private String abnormalSource;

    public String getDeliverNo() {
        return deliverNo;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public String getAbnormalReason() {
        return abnormalReason;
    }

    public void setAbnormalReason(String abnormalReason) {
        this.abnormalReason = abnormalReason;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAbnormalSource() {
        return abnormalSource;
    }

    public void setAbnormalSource(String abnormalSource) {
        this.abnormalSource = abnormalSource;
    }
}

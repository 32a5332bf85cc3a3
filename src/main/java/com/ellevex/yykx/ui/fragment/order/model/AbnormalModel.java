/*
 * Plain serializable data holder for one abnormal-delivery record, with a get/set pair per private
 * field and no logic, so values go in and come out unchanged. OrderModel keeps a list of these
 * records, and both types carry a deliverNo string for the waybill.
 */
package com.ellevex.yykx.ui.fragment.order.model;

import java.io.Serializable;

public class AbnormalModel implements Serializable {
    /**
     * Defaults to 0 until set; as an int it holds at most 2147483647.
     */
    private int id;
    private String deliverNo;//运单编号
    private String abnormalReason;//异常原因
    private String imgUrls;//凭证图片地址
    private String handleRemark;//处理意见
    private String remark; // 备注

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getHandleRemark() {
        return handleRemark;
    }

    public void setHandleRemark(String handleRemark) {
        this.handleRemark = handleRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

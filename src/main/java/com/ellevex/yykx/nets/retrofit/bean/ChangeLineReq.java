/*
 * Serializable body pairing a lineCode with a list of deliverIds.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 修改路线计划接口参数: deliverIds in the new delivery order
 */
public class ChangeLineReq implements Serializable {

    private String lineCode;
    private List<Integer> deliverIds;

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public List<Integer> getDeliverIds() {
        return deliverIds;
    }

    public void setDeliverIds(List<Integer> deliverIds) {
        // Stores the caller's list itself, so later changes to that list show up in getDeliverIds.
        this.deliverIds = deliverIds;
    }
}

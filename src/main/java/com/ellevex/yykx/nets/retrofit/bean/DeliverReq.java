/*
 * Serializable body with one list of deliverNos, stored and returned as passed, and null until
 * set.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 装车接口参数
 */
public class DeliverReq implements Serializable {

    private List<String> deliverNos;

    public List<String> getDeliverNos() {
        return deliverNos;
    }

    public void setDeliverNos(List<String> deliverNos) {
        this.deliverNos = deliverNos;
    }
}

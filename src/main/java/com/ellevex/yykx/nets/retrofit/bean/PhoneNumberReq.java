/*
 * Serializable body with a single phoneNumber String, stored and returned unchanged, and null
 * until set.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 申请信息接口参数
 */
public class PhoneNumberReq implements Serializable {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

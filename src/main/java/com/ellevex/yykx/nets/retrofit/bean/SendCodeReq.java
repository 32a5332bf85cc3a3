/*
 * Holds three Strings, phoneNumbers, sysType and code, each with a plain getter and setter and no
 * checks. A field that is never set reads back as null, and all three types serialize.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

public class SendCodeReq implements Serializable {

    private String phoneNumbers;
    private String sysType;
    private String code;

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

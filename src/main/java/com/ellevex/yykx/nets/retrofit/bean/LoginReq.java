/*
 * Serializable login body of four Strings and two ints. The Strings start as null and the ints as
 * 0 until set, and nothing is validated.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 登陆接口参数
 */
public class LoginReq implements Serializable {

    private String principal;
    private String credentials;
    private String code;
    /**
     * sysType and loginType are primitives, so an unset one is 0 rather than absent.
     */
    private int sysType;
    private int loginType;
    /**
     * Only stored; this class generates no value for it.
     */
    private String uuid;

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

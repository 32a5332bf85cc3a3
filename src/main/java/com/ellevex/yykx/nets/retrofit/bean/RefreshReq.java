/*
 * Serializable body carrying one refreshToken String, null until set and returned exactly as
 * stored.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * token刷新接口参数
 */
public class RefreshReq implements Serializable {

    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}

/*
 * Read-only: there are only getters, so both tokens come from the parsed reply and stay null if
 * the reply lacks them.
 */
package com.ellevex.yykx.ui.login.model;

import java.io.Serializable;

/**
 * Token pair returned by login and by the token refresh.
 */
public class LoginModel implements Serializable {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

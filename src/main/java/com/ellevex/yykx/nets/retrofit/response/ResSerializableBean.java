/*
 * Read-only, with getters only. Callers must read getMessage, since there is no msg field here,
 * and data stays null when absent.
 */
package com.ellevex.yykx.nets.retrofit.response;

import java.io.Serializable;

/**
 * Reply envelope that carries its text as message instead of msg.
 */
public class ResSerializableBean<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

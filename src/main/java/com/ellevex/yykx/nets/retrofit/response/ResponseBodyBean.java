/*
 * Generic read-only envelope, where T is the payload type of each call. Parsing fills the fields,
 * as there are no setters, and absent ones stay null.
 */
package com.ellevex.yykx.nets.retrofit.response;

import java.io.Serializable;

/**
 * Reply envelope of the server: code ("00000" on success), msg and the data of the call.
 */
public class ResponseBodyBean<T> implements Serializable {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

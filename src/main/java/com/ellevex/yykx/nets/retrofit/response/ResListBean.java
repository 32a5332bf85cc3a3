/*
 * Fields have no setters and are filled only by parsing. data is a list of T and stays null when
 * the reply carries none.
 */
package com.ellevex.yykx.nets.retrofit.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope whose data is a list.
 */
public class ResListBean<T> implements Serializable {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}

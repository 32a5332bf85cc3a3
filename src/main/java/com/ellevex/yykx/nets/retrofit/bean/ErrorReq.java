/*
 * Serializable body of four String fields, each null until its setter runs. The class only stores
 * and returns values, so a field left unset stays null in the object passed on.
 */
package com.ellevex.yykx.nets.retrofit.bean;

import java.io.Serializable;

/**
 * 崩溃日志上传接口参数
 */
public class ErrorReq implements Serializable {

    private String platform;
    private String error;
    private String errorDetail;
    private String lineCode;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }
}

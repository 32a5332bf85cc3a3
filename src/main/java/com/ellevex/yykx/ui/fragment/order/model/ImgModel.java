/*
 * Serializable holder for four image address strings, each with a plain get/set pair, plus a
 * toString that lists all four values.
 */
package com.ellevex.yykx.ui.fragment.order.model;

import java.io.Serializable;

public class ImgModel implements Serializable {
    private String url;
    private String url2;
    private String imgUrl;
    private String markUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null prints as 'null', so url = "a" with
        // the rest unset gives ImgModel{url='a', url2='null', imgUrl='null', markUrl='null'}.
        return "ImgModel{" +
                "url='" + url + '\'' +
                ", url2='" + url2 + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", markUrl='" + markUrl + '\'' +
                '}';
    }
}

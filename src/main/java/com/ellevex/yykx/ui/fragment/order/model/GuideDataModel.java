/*
 * Mutable holder filled by parsing or by the setters. The type number decides how url is shown,
 * and a relative url needs a base before it can be loaded.
 */
package com.ellevex.yykx.ui.fragment.order.model;

/**
 * One item of the delivery guide: type 1 an image, 2 a video; url a relative path.
 */
public class GuideDataModel {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

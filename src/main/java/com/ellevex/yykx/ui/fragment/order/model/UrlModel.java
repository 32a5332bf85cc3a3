/*
 * Both fields start null and change through setters. hashCode is also Object's, so a slot stays
 * findable in a hash set or map after its url changes.
 */
package com.ellevex.yykx.ui.fragment.order.model;

/**
 * A named photo slot. equals is Object's on purpose: adapters find a slot by identity, and
 * slots with the same name and url are still different slots.
 */
public class UrlModel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

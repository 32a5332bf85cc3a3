/*
 * Immutable pair fixed in the constructor. MainActivity posts it with the type its view model
 * stored from the request, so a receiver can tell whether the key is meant for it.
 */
package com.ellevex.yykx.ui.event;

/**
 * The uploaded photo's key, sent back to the popup that asked with the same type.
 */
public class SetPicToPopupEvent implements CyyBaseEvent {

    private int type;

    private String url;

    public SetPicToPopupEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

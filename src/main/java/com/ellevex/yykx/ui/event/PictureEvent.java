/*
 * Holds one int type, set once in the constructor and never changeable.
 */
package com.ellevex.yykx.ui.event;

// 启动图片和相册
public class PictureEvent implements CyyBaseEvent {

    private int type;

    public PictureEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

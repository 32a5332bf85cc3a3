/*
 * Pairs an int type, fixed at construction, with a location flag that setShowLocation can still
 * change after the event is created. Neither value is checked.
 */
package com.ellevex.yykx.ui.event;

public class PictureAndCameraEvent implements CyyBaseEvent {

    private int type;

    private boolean isShowLocation;

    public PictureAndCameraEvent(int type,boolean isShowLocation) {
        this.type = type;
        this.isShowLocation = isShowLocation;
    }

    public int getType() {
        return type;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setShowLocation(boolean showLocation) {
        isShowLocation = showLocation;
    }
}

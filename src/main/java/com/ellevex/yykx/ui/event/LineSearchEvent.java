/*
 * Immutable message: both dates are fixed in the constructor and have no setters. They are passed
 * on as given, so null or empty is never checked here.
 */
package com.ellevex.yykx.ui.event;

/**
 * Date range (yyyy-MM-dd, may be empty) the line lists filter on.
 */
public class LineSearchEvent implements CyyBaseEvent {

    private String startTime;

    private String endTime;

    public LineSearchEvent(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

/*
 * Immutable message: the constructor takes name, startTime and endTime in that order, and nothing
 * changes them later. No value is checked, so an empty name or empty dates pass through to the
 * filter as they are.
 */
package com.ellevex.yykx.ui.event;

/**
 * Store name and date range (yyyy-MM-dd, may be empty) the order lists filter on.
 */
public class OrderSearchEvent implements CyyBaseEvent {

    private String name;

    private String startTime;

    private String endTime;

    public OrderSearchEvent(String name, String startTime, String endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

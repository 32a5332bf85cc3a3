package com.ellevex.yykx.ui.event;

/**
 * Store name search of the order tab. The dates are carried along, but the lists read only the name.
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
}

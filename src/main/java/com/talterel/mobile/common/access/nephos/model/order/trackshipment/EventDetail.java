/*
 * Holds one scan event for a box, with date, time, message and location each kept as plain text
 * and read through getters.
 */
package com.talterel.mobile.common.access.nephos.model.order.trackshipment;

public class EventDetail {
    private String date;
    private String time;
    private String scanMessage;
    private String location;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getScanMessage() {
        return scanMessage;
    }

    public String getLocation() {
        return location;
    }
}

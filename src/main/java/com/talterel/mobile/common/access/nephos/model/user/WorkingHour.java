/*
 * Holds one day's opening and closing times, all as strings with no parsing, so formats stay as
 * received.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class WorkingHour {

    private String openTime;
    private String closeTime;
    private String day;

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getDay() {
        return day;
    }
}

/*
 * Holds a card's expiry month and year as two separate strings. No format or range is checked, so
 * "7", "07" and "13" are all stored as given.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

public class ExpirationDate {
    private String month;
    private String year;

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

/*
 * Card display data made of expiry month, expiry year and last four digits, all kept as strings
 * with plain getters and setters. No format or range check is made, so any text, null included, is
 * stored and returned unchanged.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class DisplayInformation {
    private String expiryMonth;
    private String expiryYear;
    private String lastFourDigit;

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getLastFourDigit() {
        return lastFourDigit;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setLastFourDigit(String lastFourDigit) {
        this.lastFourDigit = lastFourDigit;
    }
}

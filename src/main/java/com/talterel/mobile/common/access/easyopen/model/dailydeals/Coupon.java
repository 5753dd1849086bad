/*
 * Holds a coupon's display text, its code and a percent flag that defaults to false, all
 * read-only.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class Coupon {
    private String text;
    private String code;
    private boolean percent;

    public String getCode() {
        return this.code;
    }

    public String getText() {
        return this.text;
    }

    public boolean isPercent() {
        return percent;
    }
}

package com.talterel.mobile.common.access.channel.model.cart;

public class Coupon {
    private String code;
    private String adjustedAmount;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public String getAdjustedAmount() {
        return adjustedAmount;
    }
}

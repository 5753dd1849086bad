package com.talterel.mobile.common.access.channel.model.cart;

public class Coupon {
    private String code;
    private String adjustedAmount;

    public String getCode() {
        return code;
    }

    public String getAdjustedAmount() {
        return adjustedAmount;
    }
}

/*
 * Coupon on a cart: its code, the only settable value, an adjusted amount kept as text, and
 * description entries.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import java.util.List;

public class Coupon {
    private String code;
    private String adjustedAmount;
    private List<Description> description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Description> getDescription() {
        return description;
    }

    public String getAdjustedAmount() {
        return adjustedAmount;
    }
}

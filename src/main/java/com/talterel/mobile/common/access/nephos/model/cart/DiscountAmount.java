/*
 * A discount as a float value, with its currency code kept as text.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class DiscountAmount {
    private float value;
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public float getValue() {
        return value;
    }
}

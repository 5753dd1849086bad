package com.talterel.mobile.common.access.channel.model.cart;

public class PaymentMethodResponse {
    private String creditCardId;
    private String authorized;

    public String getCreditCardId() {
        return creditCardId;
    }

    public String getAuthorized() {
        return authorized;
    }
}

package com.talterel.mobile.common.access.channel.model.cart;

public class OrderItem {
    private String partNumber;

    public String getPartNumber() {
        return partNumber;
    }
}

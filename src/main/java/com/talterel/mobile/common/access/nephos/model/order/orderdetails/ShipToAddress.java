package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class ShipToAddress {
    private String id;
    private String city;
    private String state;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}

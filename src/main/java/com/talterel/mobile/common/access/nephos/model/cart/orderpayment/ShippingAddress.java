/*
 * Read-only shipping address of an order payment with names, first line, city, state and zip code.
 * It keeps a single mobilePhone1 string instead of a phone list. It has no setters, so each field
 * reads as null until filled by reflection.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class ShippingAddress {
    private String city;
    private String address1;
    private String firstName;
    private String lastName;
    private String mobilePhone1;
    private String zipCode;
    private String state;

    public String getCity() {
        return city;
    }

    public String getAddress1() {
        return address1;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobilePhone1() {
        return mobilePhone1;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getState() {
        return state;
    }
}

/*
 * Read-only postal address with a first line, city, state and zip code through getters. The zip
 * field and its getter are spelled zipcode, in lower case.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class Address {
    private String addressLine1;
    private String city;
    private String state;
    private String zipcode;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }
}

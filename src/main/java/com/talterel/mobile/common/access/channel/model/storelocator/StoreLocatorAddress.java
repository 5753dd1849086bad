/*
 * A read-only store address with two lines, city, state, country, zip, phone and fax, all strings
 * with getters and no setters. The zip getter is named getZipcode, while the storesearch
 * StoreAddress spells it getZip, so code mapping one to the other must pair those two getters by
 * hand.
 */
package com.talterel.mobile.common.access.channel.model.storelocator;

public class StoreLocatorAddress {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    private String zipcode;
    private String phoneNumber;
    private String faxNumber;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }
}

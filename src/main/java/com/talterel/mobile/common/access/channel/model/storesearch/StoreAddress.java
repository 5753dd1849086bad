/*
 * A read-only store address used by store search, holding two address lines, city, state, country,
 * zip, phone and fax. Every field is a String with a getter and no setter, so the class itself
 * offers no way to change a value once it is filled.
 */
package com.talterel.mobile.common.access.channel.model.storesearch;

public class StoreAddress {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    /**
     * Named zip here but zipcode in the store locator address, so code mapping one to the other
     * must pair them by hand.
     */
    private String zip;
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

    public String getZip() {
        return zip;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }
}

/*
 * Models a billing address with public fields, so values can be assigned directly as well as read
 * through getters that return them unchanged. Unlike Addresses, it has no second address line,
 * email or delivery comments, and its id is an int.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

import java.util.List;

public class BillingAddress {
    public int id;
    public String legacyId;
    public long lastCreateDate;
    public String nickName;
    public String type;
    public String firstName;
    public String lastName;
    public String address1;
    public String city;
    public String state;
    public String country;
    public String zipCode;
    /**
     * Explicitly null until assigned, so getPhones can return null and callers must check before
     * iterating.
     */
    public List<Phone> phones = null;

    public String getAddress1() {
        return address1;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public long getLastCreateDate() {
        return lastCreateDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}

/*
 * Write-only billing address with setters for both address lines, names, city, state, zip, country
 * and phones, and no getters. It is placed into ContactInformation through that class's setter.
 * Each setter stores the value as given; setPhones keeps the caller's list reference, so later
 * edits to that list show through. Fields never set stay null.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import java.util.List;

public class BillingAddress {
    private String address1;
    private String address2;
    private String city;
    private String country;
    private String firstName;
    private String lastName;
    private String state;
    private String zipCode;
    private List<Phone> phones;

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }
}

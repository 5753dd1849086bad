/*
 * Read-only billing address of an order payment, reached through ContactInformation in the same
 * package. It holds names, first line, city, state and zip code, plus phones as a list of Phone,
 * whereas ShippingAddress holds one mobile phone string. With no setters or constructor, its
 * fields stay null until filled by reflection.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

import java.util.List;

public class BillingAddress {
    private String city;
    private String address1;
    private String firstName;
    private String lastName;
    private List<Phone> phones;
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

    public List<Phone> getPhones() {
        return phones;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getState() {
        return state;
    }
}

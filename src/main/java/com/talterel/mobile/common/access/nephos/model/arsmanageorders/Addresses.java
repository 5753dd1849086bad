/*
 * Read-only model of one saved address in managed orders. Its fields are private and the class has
 * neither setters nor a constructor, so the class itself offers no way to assign values. Phones
 * reuse the phone model from the cart package rather than the Phone type in this package. The id
 * is a long, whereas BillingAddress uses an int.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

import com.talterel.mobile.common.access.nephos.model.arscart.Phones;

import java.util.List;

public class Addresses {

    private String address1;
    private String address2;
    private String city;
    private String country;
    private String deliveryComments;
    private Email email;
    private String firstName;
    private long id;
    private long lastCreateDate;
    private String lastName;
    private String legacyId;
    private String nickName;
    private List<Phones> phones;
    private String state;
    private String type;
    private String zipCode;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLegacyId() { return legacyId; }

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

    public long getId() {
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

    /**
     * Returns the stored list reference itself, so a caller that modifies the list changes this
     * object. It is null if the field was never assigned.
     */
    public List<Phones> getPhones() {
        return phones;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

}

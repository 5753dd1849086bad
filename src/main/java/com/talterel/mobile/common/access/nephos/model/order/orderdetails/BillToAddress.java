/*
 * Read-only bill-to address of an order's details: first and last name, first line, city, state
 * and zip code. Getters only, so each value is null unless filled by reflection.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class BillToAddress {
    private String firstName;
    private String lastName;
    private String address1;
    private String city;
    private String state;
    private String zipCode;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}

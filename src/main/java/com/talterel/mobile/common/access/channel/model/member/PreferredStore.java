/*
 * A member's preferred store: a store number with its street, city, state and zip as mutable
 * strings. Each setter stores its value unchecked, so null or blank values pass straight through.
 * No field is derived from another, so changing the store number does not update the address
 * fields.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class PreferredStore {
    private String storeNumber;
    private String address;
    private String city;
    private String state;
    private String zipCode;

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getAddress() {
        return address;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}

package com.talterel.mobile.common.access.channel.model.member;

public class PreferredStore {
    private String storeNumber;
    private Address address;
    private String city;
    private String state;
    private String zipCode;

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public Address getAddress() {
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
}

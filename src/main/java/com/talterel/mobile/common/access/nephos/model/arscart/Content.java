package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class Content {
    private List<Phones> phones;
    private String id;
    private String address1;
    private String legacyId;
    private String type;
    private String city;
    private String country;
    private String firstName;
    private String lastCreateDate;
    private String lastName;
    private String nickName;
    private String state;
    private String zipCode;

    public List<Phones> getPhones() {
        return phones;
    }

    public void setPhones(List<Phones> phones) {
        this.phones = phones;
    }

    public String getId() {
        return id;
    }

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

    public String getLastCreateDate() {
        return lastCreateDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}

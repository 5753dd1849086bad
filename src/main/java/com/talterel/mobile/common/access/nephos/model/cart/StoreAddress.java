/*
 * Holds one store's address: type, first address line, city, state, zip code, country, fax, store
 * number, an int id and a list of Phone records from the user model package.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import com.talterel.mobile.common.access.nephos.model.user.Phone;

import java.util.List;

public class StoreAddress {
    private String type;
    private String address1;
    private String city;
    private String country;
    private String fax1;
    private String storeNumber;

    public String getAddress1() {
        return address1;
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
    public String getFax1() {
        return fax1;
    }
    public String getStoreNumber() {
        return storeNumber;
    }

    public int getId() {
        return id;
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

    /**
     * These fields are declared after their getters, which Java allows. phones is null, not empty,
     * when no numbers were supplied.
     */
    private int id;
    private List<Phone> phones=null;
    private String state;
    private String zipCode;

}

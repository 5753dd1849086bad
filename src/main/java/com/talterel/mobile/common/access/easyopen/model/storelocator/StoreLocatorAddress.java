/*
 * Holds only a city, with a getter and no setter.
 */
package com.talterel.mobile.common.access.easyopen.model.storelocator;

public class StoreLocatorAddress {
    private String city;

    public String getCity() {
        return city;
    }
}

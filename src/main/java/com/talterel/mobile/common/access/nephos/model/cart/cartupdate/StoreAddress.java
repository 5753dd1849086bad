/*
 * Holds one store's address lines, city, state, zip code, phone, hours and number as strings, plus
 * an Object errorMsg.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class StoreAddress {

    public String address1;

    public String address2;

    public String addressId;

    public String city;

    /**
     * Typed as Object, so any value shape is accepted and readers must check it before use.
     */
    public Object errorMsg;

    public String phoneNumber;

    public String state;

    public String storeHours;

    public String storeNumber;

    public String zipCode;
}

/*
 * Carries cart location details, city, country and state strings, plus a business flag.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class AdAgility {

    public String city;

    public String country;

    public boolean isBusiness;

    public String state;
}

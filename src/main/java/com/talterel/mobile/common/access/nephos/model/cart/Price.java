/*
 * Groups a list of Item records with the zip code, currency, channel id and UserInfo they belong
 * to. The item list is null until supplied.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class Price {

    private List<Item> item = null;

    private String zipCode;
    private String currency;
    private String channelId;
    private UserInfo userInfo;

    public String getZipCode() {
        return zipCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<Item> getItem() {
        return item;
    }

    public String getCurrency() {
        return currency;
    }
}

/*
 * Pricing for an item: currency, channel and zip context plus the list of Item lines that hold the
 * PriceInfo figures.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class Price {
    private String zipCode;
    /**
     * UserInfo declares no fields, so this object carries nothing beyond whether it is present.
     */
    private UserInfo userInfo;

    public String getChannelId() {
        return channelId;
    }

    public List<Item> getItem() {
        return item;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCurrency() {
        return currency;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    private String currency;
    private String channelId;
    private List<Item> item;
}

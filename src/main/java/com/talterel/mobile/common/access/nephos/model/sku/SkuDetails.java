/*
 * Outermost object in this package, since no other class here holds it: a response code, message
 * and timestamp as Strings, one ShippingConf, and the Items list, each entry of which leads to
 * Product, Price and Inventory. The code and message are not checked here, so callers decide
 * success themselves before reading items.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class SkuDetails {

    private String itemServiceResponseCode;
    private String itemServiceResponseMessage;
    private String timeStamp;
    private ShippingConf shippingConf;
    private List<Items> items;

    public ShippingConf getShippingConf() {
        return shippingConf;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public List<Items> getItems() {
        return items;
    }

    public String getItemServiceResponseMessage() {
        return itemServiceResponseMessage;
    }

    public String getItemServiceResponseCode() {
        return itemServiceResponseCode;
    }

}

/*
 * Builds a request to create a favorite list from a list name and SkuInfo items, both set through
 * setters, and has no getters.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist.request;

import java.util.List;

public class CreateList {

    private String name;
    private List<SkuInfo> itemDetails;

    public void setName(String name) {
        this.name = name;
    }

    public void setItemDetails(List<SkuInfo> itemDetails) {
        this.itemDetails = itemDetails;
    }
}

/*
 * Holds a sku list string and its sku items; skuItem stays null when never set.
 */
package com.talterel.mobile.configurator.model;

import java.util.List;

public class Area {

    private String skuList;
    private List<String> skuItem = null;

    public String getSkuList() {
        return skuList;
    }

    public List<String> getSkuItem() {
        return skuItem;
    }
}

/*
 * Wraps a list of cart Item records, and the list stays null when no items were supplied.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class Inventory {

    private List<com.talterel.mobile.common.access.nephos.model.cart.Item> items = null;

    public List<com.talterel.mobile.common.access.nephos.model.cart.Item> getItems() {
        return items;
    }
}

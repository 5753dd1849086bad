/*
 * Wraps the InventoryItems list for one Items entry; getItems() returns null if the list was never
 * set.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class Inventory {
    public List<InventoryItems> getItems() {
        return items;
    }

    private List<InventoryItems> items;
}

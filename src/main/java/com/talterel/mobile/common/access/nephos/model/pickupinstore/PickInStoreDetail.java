/*
 * Pairs one Item with the list of Store entries offering it; the list starts null.
 */
package com.talterel.mobile.common.access.nephos.model.pickupinstore;

import java.util.List;

public class PickInStoreDetail {
    private Item item;
    private List<Store> store = null;

    public Item getItem() {
        return item;
    }

    public List<Store> getStore() {
        return store;
    }
}

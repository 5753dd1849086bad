package com.talterel.mobile.common.access.channel.model.inventory;

import java.util.List;

public class StoreInventory {
    private List<Store> store;

    public List<Store> getStore() {
        return store;
    }
}

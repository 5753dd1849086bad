/*
 * Extends BaseResponse with a list of stores, which can be read but has no setter here.
 */
package com.talterel.mobile.common.access.channel.model.inventory;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class StoreInventory extends BaseResponse {
    private List<Store> store;

    public List<Store> getStore() {
        return store;
    }
}

/*
 * A read-only list of found stores, which stays null when it was never filled.
 */
package com.talterel.mobile.common.access.easyopen.model.storelocator;

import java.util.List;

public class StoreLocatorResults {
    private List<StoreInformation> stores;

    public List<StoreInformation> getStores() {
        return stores;
    }
}

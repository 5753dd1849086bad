/*
 * Result of a store search: a count, the unit for the distances, a status string and the list of
 * store entries.
 */
package com.talterel.mobile.common.access.channel.model.store;

import java.util.List;

public class StoreQuery {

    /**
     * Read separately from the list, so it need not equal the list's size. A missing key reads as
     * 0.
     */
    private int count;
    private String distUnits;
    private String status;
    private List<StoreData> storeData;

    public int getCount() {
        return count;
    }

    public String getDistUnits() {
        return distUnits;
    }

    public String getStatus() {
        return status;
    }

    public List<StoreData> getStoreData() {
        return storeData;
    }
}

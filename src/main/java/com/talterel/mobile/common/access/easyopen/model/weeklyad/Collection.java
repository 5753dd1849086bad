/*
 * Holds only a list of weekly-ad data entries, with a getter.
 */
package com.talterel.mobile.common.access.easyopen.model.weeklyad;

import java.util.List;

public class Collection {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}

/*
 * Holds only one collection of weekly-ad data, with a getter.
 */
package com.talterel.mobile.common.access.easyopen.model.weeklyad;

public class Content {
    private Collection collection;

    public Collection getCollection() {
        return collection;
    }
}

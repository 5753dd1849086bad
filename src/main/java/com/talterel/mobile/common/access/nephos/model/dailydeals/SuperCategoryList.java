/*
 * One category entry in FilterList: a name, an id, a total count and a separate bopisCount, all
 * read-only.
 */
package com.talterel.mobile.common.access.nephos.model.dailydeals;

public class SuperCategoryList {

    private int bopisCount;

    private String name;

    private int count;

    private int scatId;

    public int getBopisCount() {
        return bopisCount;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getScatId() {
        return scatId;
    }
}

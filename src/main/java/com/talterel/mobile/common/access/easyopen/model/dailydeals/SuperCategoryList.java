/*
 * One daily-deals super category, with a numeric id, a name and a count. Both ints default to 0
 * when never set, so an id or count of 0 can't tell a real zero apart from a missing value.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class SuperCategoryList {
    private int scatId;
    private String name;
    private int count;

    public int getScatId() {
        return scatId;
    }

    public void setScatId(int scatId) {
        this.scatId = scatId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

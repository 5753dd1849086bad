/*
 * Carries the same five string fields as Banner plus one SuperCategories reference, and exposes
 * them through getters only.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class Banners {
    private String name;
    private String type;
    private String sourceURL;
    private String startDate;
    private String endDate;
    /**
     * A single object, not a list, and it stays null until something other than these getters
     * assigns it.
     */
    private SuperCategories superCategories;

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getSourceURL() {
        return this.sourceURL;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public SuperCategories getSuperCategories() {
        return this.superCategories;
    }
}

/*
 * Holds a banner's name, type, source URL and start and end dates as plain strings with getters
 * only, so nothing here parses or checks the dates.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class Banner {
    private String name;
    private String type;
    private String sourceURL;
    private String startDate;
    private String endDate;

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
}

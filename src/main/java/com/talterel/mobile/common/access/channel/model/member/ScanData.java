/*
 * One tracking scan event holding activity, carton location, scan description and timestamp text,
 * all read-only.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ScanData {

    private String activityDescription;
    private String cartonLocation;
    private String scanDescription;

    /**
     * Binds this field to the JSON key scanDateandTime, with a lowercase and, so that key is used
     * while the Java name keeps scanDateAndTime.
     */
    @JsonProperty("scanDateandTime")
    private String scanDateAndTime;

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getCartonLocation() {
        return cartonLocation;
    }

    public String getScanDescription() {
        return scanDescription;
    }

    public String getScanDateAndTime() {
        return scanDateAndTime;
    }

}

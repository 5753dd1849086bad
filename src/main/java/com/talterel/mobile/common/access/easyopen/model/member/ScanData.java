package com.talterel.mobile.common.access.easyopen.model.member;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @class ScanData
 * @brief A POJO class that holds shipment tracking information<br>
 * 
 * 
 */
public class ScanData {

    /**
     * Getters only; every value is a string exactly as received.
     */
    private String scanDescription;

    /**
     * The JSON key spells "and" in lowercase, unlike the field name. Keep this annotation when
     * renaming the field.
     */
    @JsonProperty("scanDateandTime")
    private String scanDateAndTime;

    private String activityDescription;

    private String cartonLocation;

    /**
     * @return Returns the activityDescription.
     */
    public String getActivityDescription() {
        return activityDescription;
    }

    /**
     * @return Returns the cartonLocation.
     */
    public String getCartonLocation() {
        return cartonLocation;
    }

    /**
     * @return Returns the scanDescription.
     */
    public String getScanDescription() {
        return scanDescription;
    }

    /**
     * @return Returns the scanDateAndTime.
     */
    public String getScanDateAndTime() {
        return scanDateAndTime;
    }
}

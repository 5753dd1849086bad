/*
 * Tracking status of a shipment: a numeric code, its description and a flag.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class TrackingInfo {
    private int statusCode;
    private String statusDescription;
    /**
     * Primitive boolean, so false when unset.
     */
    private boolean trackingExists;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public boolean getTrackingExists() {
        return trackingExists;
    }

}

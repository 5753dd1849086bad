/*
 * Carries the status block of a time-to-reorder reply through getters only; TimeToReorder uses
 * this class, not the same-named one in the trackshipment package.
 */
package com.talterel.mobile.common.access.nephos.model.order.timetoreorder;

public class ResponseInfo {
    /**
     * This is a primitive int, so an absent code reads as 0.
     */
    private int responseCode;
    private String transactionId;
    private String resourceURL;
    private String responseMsg;
    private String timeStamp;
    private String resourceName;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResourceURL() {
        return resourceURL;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

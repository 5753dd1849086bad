/*
 * Status block for OrderHistory: a response code and message, timestamp, resource name,
 * transaction id and resource URL, all strings except the int code.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderhistory;

public class ResponseInfo {
    /**
     * Unlike the orderdetails ResponseInfo, this one has resourceURL instead of tenantId, so code
     * that handles both must not assume they share a type.
     */
    private int responseCode;
    private String responseMsg;
    private String timeStamp;
    private String resourceName;
    private String transactionId;
    private String resourceURL;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResourceURL() {
        return this.resourceURL;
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

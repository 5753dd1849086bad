/*
 * Status block attached to OrderDetails through getResponseInfo(): a response code and message
 * plus timestamp, resource name, transaction id and tenant id.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class ResponseInfo {
    /**
     * Defaults to 0 when unset, while the String fields below default to null.
     */
    private int responseCode;
    private String responseMsg;
    private String timeStamp;
    private String resourceName;
    private String transactionId;
    private String tenantId;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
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

    public String getTenantId() {
        return tenantId;
    }
}

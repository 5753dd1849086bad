/*
 * Status block for tracking replies, held in public fields; responseCode is an Integer, so it may
 * be null.
 */
package com.talterel.mobile.common.access.nephos.model.order.trackshipment;

public class ResponseInfo {
    public String resourceName;
    public Integer responseCode;
    public String responseMsg;
    public String timeStamp;
    public String transactionId;
    public String tenantType;
}

/*
 * Status block of a cancellation reply: a numeric response code, a message and a timestamp kept as
 * an unparsed string.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class CancelOrderResponseInfo {

    /**
     * An int, so it is 0 when unset.
     */
    private int responseCode;
    private String responseMsg;
    private String timeStamp;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}

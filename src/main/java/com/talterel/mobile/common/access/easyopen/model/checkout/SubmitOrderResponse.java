/*
 * Extends BaseResponse with an order id and an order number, each with a getter and a setter. Both
 * stay null until assigned.
 */
package com.talterel.mobile.common.access.easyopen.model.checkout;

import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

public class SubmitOrderResponse extends BaseResponse {

    private String orderId;
    private String staplesOrderNumber;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String mOrderId) {
        this.orderId = mOrderId;
    }

    public String getStaplesOrderNumber() {
        return staplesOrderNumber;
    }

    public void setStaplesOrderNumber(String mStaplesOrderNumber) {
        this.staplesOrderNumber = mStaplesOrderNumber;
    }

    /**
     * Prints both ids, each followed by a comma and a newline, before the closing bracket; a null
     * id prints as "null".
     */
    @Override
    public String toString() {
        final StringBuilder bufDebug = new StringBuilder();
        bufDebug.append("SubmitOrderResponse[");
        bufDebug.append("orderId").append(" : ").append(orderId).append(",\n");
        bufDebug.append("staplesOrderNumber").append(" : ").append(staplesOrderNumber).append(",\n");
        bufDebug.append("]");
        return bufDebug.toString();
    }
}

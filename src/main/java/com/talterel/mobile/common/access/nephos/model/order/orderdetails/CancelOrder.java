/*
 * Carries the outcome of an order cancellation: the order number, a success flag, a message and a
 * nested CancelOrderResponseInfo with a code and timestamp.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class CancelOrder {

    private String orderNumber;
    private CancelOrderResponseInfo responseInfo;
    /**
     * Primitive boolean, so it reads false whenever no value was set, which looks the same as an
     * explicit failure.
     */
    private boolean cancellationSucessful;
    private String responseMessage;

    public CancelOrderResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isCancellationSucessful() {
        return cancellationSucessful;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}

/*
 * Read-only view of an order's payment state: tenant code and order id, the list of OrderPayments
 * entries, one failure count per card kind, and the order total with a flag on whether it is met.
 * All fields have only getters, so values other than the defaults come from outside the class.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

import java.util.List;

/**
 * Order payment model
 */

public class OrderPayment {

    private String tenantCode;

    private String orderId;

    private List<OrderPayments> orderPayments;

    private int giftCardFailureCount;

    private int prePaidCardFailureCount;

    private int creditCardFailureCount;

    private int rebateCardFailureCount;

    /**
     * Stored as a float, which holds decimal amounts only approximately.
     */
    private float orderTotal;

    private boolean orderTotalMeet;

    /**
     * Sets the payment list to null explicitly, so getOrderPayments returns null rather than an
     * empty list when no list was filled in.
     */
    public OrderPayment() {
        this.orderPayments = null;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderPayments> getOrderPayments() {
        return orderPayments;
    }

    public int getGiftCardFailureCount() {
        return giftCardFailureCount;
    }

    public int getPrePaidCardFailureCount() {
        return prePaidCardFailureCount;
    }

    public int getCreditCardFailureCount() {
        return creditCardFailureCount;
    }

    public int getRebateCardFailureCount() {
        return rebateCardFailureCount;
    }

    public float getOrderTotal() {
        return orderTotal;
    }

    public boolean isOrderTotalMeet() {
        return orderTotalMeet;
    }

}

/*
 * Bundles the six values of an order cancellation request: who asks, the tenant and user, the
 * order number and the reason.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class CancelOrderRequestBody {

    private String emailAddress;
    private String reason;
    private String firstName;
    private String tenantId;
    private String userId;
    private String orderNumber;

    /**
     * Arguments are stored in the given order with no checks, so null or empty values pass through
     * unchanged, and the class offers no way to alter them afterward.
     */
    public CancelOrderRequestBody(String emailAddress, String reason, String firstName, String tenantId, String userId, String orderNumber) {
        super();
        this.emailAddress = emailAddress;
        this.reason = reason;
        this.firstName = firstName;
        this.tenantId = tenantId;
        this.userId = userId;
        this.orderNumber = orderNumber;
    }
}

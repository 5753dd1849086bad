/*
 * Groups a user's saved UserPayment list with a default payment id, tenant, user id and card
 * count, read through getters only.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import java.util.List;

public class PaymentOptions {

    private String defaultPaymentId;
    private List<UserPayment> userPayments = null;
    private String tenant;
    private String userId;
    /**
     * Not derived from userPayments, so it can differ from that list's size.
     */
    private int cardCount;

    public String getDefaultPaymentId() {
        return defaultPaymentId;
    }

    public List<UserPayment> getUserPayments() {
        return userPayments;
    }

    public String getTenant() {
        return tenant;
    }

    public String getUserId() {
        return userId;
    }

    public int getCardCount() {
        return cardCount;
    }
}

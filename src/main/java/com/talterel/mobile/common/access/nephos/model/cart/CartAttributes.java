/*
 * Per-cart attributes: user type, whether login is required, item count, free-shipping figures and
 * an order number.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class CartAttributes {

    private String userType;
    private boolean loginRequired;
    /**
     * numberOfItems is returned as given and is not recomputed from the cart's item list.
     */
    private int numberOfItems;
    /**
     * Money amounts are floats, which cannot hold every cent exactly; for example, 0.1f is stored
     * as about 0.100000001. Round before display and compare with a tolerance.
     */
    private float freeShippingThreshold;
    private float remainingAmountGetFreeShipping;
    private float amountToReachToCheckoutAddOnItems;
    private String orderNumber;

    public String getUserType() {
        return userType;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public float getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public float getRemainingAmountGetFreeShipping() {
        return remainingAmountGetFreeShipping;
    }

    public float getAmountToReachToCheckoutAddOnItems() {
        return amountToReachToCheckoutAddOnItems;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}

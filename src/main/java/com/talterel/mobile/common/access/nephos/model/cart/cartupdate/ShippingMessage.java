/*
 * Shipping notice data for the cart: display and eligibility flags, a threshold string, and two
 * Object fields that need a type check before casting.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class ShippingMessage {

    public boolean displayShipMsg;

    public boolean isBopisEligible;

    public boolean isFreeShipEligible;

    public Object isFreeStandardShipEligible;

    public boolean isTBD;

    public Object remainingBalance;

    public String shippingAmtThreshold;
}

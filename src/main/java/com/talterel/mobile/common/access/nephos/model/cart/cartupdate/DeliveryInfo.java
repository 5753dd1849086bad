/*
 * Describes delivery for one cart item: message and type strings, eligibility flags, and nested
 * pickup, ship-to-address and ship-to-store day details.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class DeliveryInfo {

    public String deliveryMsg;

    public String deliveryType;

    public boolean immediatePickup;

    public boolean isPickupEligible;

    public boolean isSTAEligible;

    public String levelOfService;

    public PickupInStoreInfo pickupInStoreInfo;

    public ShipToAddressInfo shipToAddressInfo;

    public ShipToStoreDelInfo shipToStoreDelInfo;

    /**
     * Typed as Object, so any value shape is accepted and readers must check its type before
     * casting.
     */
    public Object shippingOptionsMsg;

    public boolean showRush;
}

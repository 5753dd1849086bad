/*
 * Holds the same min and max expected delivery day strings, for the ship-to-store option.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class ShipToStoreDelInfo {

    public String expectedDeliveryMaxDay;

    public String expectedDeliveryMinDay;
}

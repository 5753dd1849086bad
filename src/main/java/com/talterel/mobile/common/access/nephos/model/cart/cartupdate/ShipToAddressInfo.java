/*
 * Holds the earliest and latest expected delivery day strings for shipping to an address.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class ShipToAddressInfo {

    public String expectedDeliveryMaxDay;

    public String expectedDeliveryMinDay;
}

/*
 * Order-level ship-to-store state: two flags, a StoreAddress and a URL string.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class ShipToStoreInfo {

    public boolean isShipToStore;

    public boolean isShipToStoreEligible;

    public StoreAddress storeAddress;

    public String url;
}

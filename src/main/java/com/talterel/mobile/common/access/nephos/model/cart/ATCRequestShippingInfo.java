/*
 * The shipping choice sent with an add-to-cart request. The constructor fixes the delivery type;
 * the store number can be set later through its setter and stays null otherwise.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class ATCRequestShippingInfo {
    private String deliveryType;
    private String storeNumber;

    public ATCRequestShippingInfo(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }
}

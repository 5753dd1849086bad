/*
 * Describes the delivery option chosen for a cart item: its type, available count, lead-time
 * range, delivery dates as strings, back-order flag, handling fees, a pickup store number and any
 * messages.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class SelectedDeliveryOption {
    private List<Messages> messages;
    private String deliveryType;
    private int availableQuantity;
    private int minLeadTime;
    private int maxLeadTime;
    private String minDeliveryDate;
    private String maxDeliveryDate;
    private boolean isBackOrder;
    /**
     * handlingFee and handlingFeePerUnit are stored separately as floats. Nothing here derives one
     * from the other or from a quantity.
     */
    private float handlingFee;
    private float handlingFeePerUnit; 
    /**
     * A String, kept apart from the storeNumber held by StoreAddress.
     */
    private String pickupStoreNumber;

    public List<Messages> getMessages() {
        return messages;
    }

    public String getDeliveryType() {
        return deliveryType;
    }
    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public int getMinLeadTime() {
        return minLeadTime;
    }

    public int getMaxLeadTime() {
        return maxLeadTime;
    }
    public String getMinDeliveryDate() {
        return minDeliveryDate;
    }
    public String getMaxDeliveryDate() {
        return maxDeliveryDate;
    }


    public boolean isBackOrder() {
        return isBackOrder;
    }

    public float getHandlingFee() {
        return handlingFee;
    }

    public float getHandlingFeePerUnit() {
        return handlingFeePerUnit;
    }

    public String getPickupStoreNumber() {
        return pickupStoreNumber;
    }


}

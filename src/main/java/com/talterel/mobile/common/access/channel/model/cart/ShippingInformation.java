package com.talterel.mobile.common.access.channel.model.cart;

import com.talterel.mobile.common.access.channel.model.member.PreferredStore;

/**
 * How a cart line is delivered: the mode chosen (shipping or store pickup) and, for a pickup, the
 * store chosen.
 */
public class ShippingInformation {
    private String deliveryModeSelected;
    private PreferredStore deliveryAddressSelected;

    public String getDeliveryModeSelected() {
        return deliveryModeSelected;
    }

    public PreferredStore getDeliveryAddressSelected() {
        return deliveryAddressSelected;
    }
}

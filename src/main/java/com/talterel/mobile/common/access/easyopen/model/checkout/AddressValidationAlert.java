/*
 * Extends BaseResponse with address check results, order totals and billing and shipping address
 * ids, read through getters only. Jackson maps capitalised JSON keys onto the alert, city, state
 * and ZIP fields through @JsonProperty.
 */
package com.talterel.mobile.common.access.easyopen.model.checkout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

public class AddressValidationAlert extends BaseResponse {

    /**
     * Jackson binds this field from "AddressValidationAlert"; renaming the annotation breaks
     * parsing of that key.
     */
    @JsonProperty("AddressValidationAlert")
    private String addressValidationAlert;


    @JsonProperty("InventoryCheckAlert")
    private String inventoryCheckAlert;

    @JsonProperty("City")
    private String city;

    @JsonProperty("State")
    private String state;

    @JsonProperty("ZipCode")
    private String zipCode;

    /**
     * Monetary totals are float, so a missing key leaves 0.0 rather than null, and a real zero
     * total cannot be told apart from an absent one.
     */
    private float couponTotal;
    private float handling;
    private float orderTotal;
    private float pretaxTotal;
    private float rewardsTotal;
    /**
     * Unlike the other totals, shipping is kept as a String, so callers must parse it before any
     * arithmetic.
     */
    private String shipping;
    /**
     * Jackson binds subTotal from the all-lowercase "subtotal" key.
     */
    @JsonProperty("subtotal")
    private float subTotal;
    private float tax;

    private String billingAddressId;
    private String shippingAddressId;

    public String getAddressValidationAlert() {
        return addressValidationAlert;
    }

    public String getBillingAddressId() {
        return billingAddressId;
    }

    public String getCity() {
        return city;
    }

    public String getInventoryCheckAlert() {
        return inventoryCheckAlert;
    }

    public float getCouponTotal() {
        return couponTotal;
    }

    public float getHandling() {
        return handling;
    }

    public float getOrderTotal() {
        return orderTotal;
    }

    public float getPretaxTotal() {
        return pretaxTotal;
    }

    public float getRewardsTotal() {
        return rewardsTotal;
    }

    public String getShipping() {
        return shipping;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public String getState() {
        return state;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public float getTax() {
        return tax;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Prints only the alert, city, state and ZIP fields under the "Precheckout[" label. With city
     * "Oak" the output holds "city : Oak,\n", and any null field prints as "null".
     */
    @Override
    public String toString() {
        final StringBuilder bufDebug = new StringBuilder();
        bufDebug.append("Precheckout[");
        bufDebug.append("addressValidationAlert").append(" : ").append(addressValidationAlert).append(",\n");
        bufDebug.append("city").append(" : ").append(city).append(",\n");
        bufDebug.append("state").append(" : ").append(state).append(",\n");
        bufDebug.append("zipCode").append(" : ").append(zipCode).append(",\n");
        bufDebug.append("]");
        return bufDebug.toString();
    }
}

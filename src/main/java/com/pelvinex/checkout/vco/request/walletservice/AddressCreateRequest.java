/*
 * Sends one address to be created, whether the service should validate it, and the intent it
 * belongs to.
 */
package com.pelvinex.checkout.vco.request.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.Address2;

/**
 * AddressCreateRequest as the service reads and writes it (JSON fields by name).
 */
public class AddressCreateRequest implements java.io.Serializable {
    private Address2 address;
    /**
     * A primitive, so it is false unless setValidate(true) is called.
     */
    private boolean validate;
    private String intentId;

    public Address2 getAddress() {
        return address;
    }

    public void setAddress(Address2 address) {
        this.address = address;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getIntentId() {
        return intentId;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }
}

/*
 * Holds the values sent to update an intent: the ids of a chosen payment instrument and a shipping
 * address, a boolean flag and a payload string. Each value sits in a private field behind a plain
 * getter and setter, with no checks. The class is Serializable, so an instance can go through Java
 * serialization as it is.
 */
package com.pelvinex.checkout.vco.request.walletservice;

/**
 * IntentUpdateRequest as the service reads and writes it (JSON fields by name).
 */
public class IntentUpdateRequest implements java.io.Serializable {
    private String paymentInstrumentId;
    private String shippingAddressId;
    /**
     * A primitive, so an instance whose setter was never called reports false rather than null.
     */
    private boolean threeDSVerificationResponse;
    private String paResPayload;

    public String getPaymentInstrumentId() {
        return paymentInstrumentId;
    }

    public void setPaymentInstrumentId(String paymentInstrumentId) {
        this.paymentInstrumentId = paymentInstrumentId;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public boolean isThreeDSVerificationResponse() {
        return threeDSVerificationResponse;
    }

    public void setThreeDSVerificationResponse(boolean threeDSVerificationResponse) {
        this.threeDSVerificationResponse = threeDSVerificationResponse;
    }

    public String getPaResPayload() {
        return paResPayload;
    }

    public void setPaResPayload(String paResPayload) {
        this.paResPayload = paResPayload;
    }
}

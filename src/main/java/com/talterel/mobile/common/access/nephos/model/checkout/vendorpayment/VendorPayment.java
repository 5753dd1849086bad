/*
 * Write-only payload for a vendor payment. It is built with the no-arg constructor and then filled
 * through setters with an encrypted key, encrypted payment data, a call id, a transaction id and
 * an API key. Each setter stores its argument as given, with no checks, and fields never set stay
 * null.
 */
package com.talterel.mobile.common.access.nephos.model.checkout.vendorpayment;

public class VendorPayment {
    private String encryptedKey;
    private String encPaymentData;
    private String callId;
    private String transactionId;
    private String apiKey;

    public VendorPayment() {
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setEncPaymentData(String encPaymentData) {
        this.encPaymentData = encPaymentData;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}

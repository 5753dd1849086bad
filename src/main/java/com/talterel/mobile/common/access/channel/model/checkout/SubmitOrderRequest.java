/*
 * Collects the values sent when placing an order: payment type, verification code, purchase order
 * number, call id, loyalty number, an authorization flag, an answer, a token and a shipping
 * address. Callers fill it through setters. Only three of these fields can be read back; the rest
 * are set before the object is sent.
 */
package com.talterel.mobile.common.access.channel.model.checkout;

import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;

/**
 * Java bean for SubmitOrderRequest
 */
public class SubmitOrderRequest {

    private String cardVerificationCode;

    private String purchaseOrderNumber;

    private String paymentType;

    private String callId;

    private String airmilesNumber;

    /**
     * All three are plain strings with no checks, so any value, null included, is kept as given.
     */
    private String authorized;
    private String answer;
    private String token;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public String getCardVerificationCode() {
        return this.cardVerificationCode;
    }

    public void setCardVerificationCode(String cardVerificationCode) {
        this.cardVerificationCode = cardVerificationCode;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getAirmilesNumber() {
        return this.airmilesNumber;
    }

    public void setAirmilesNumber(String airmilesNumber) {
        this.airmilesNumber = airmilesNumber;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Keeps the reference passed in, so later changes to that ShippingAddress object also show
     * here.
     */
    private ShippingAddress shippingData;

    public void setShippingData(ShippingAddress shippingAddress) {
        this.shippingData = shippingAddress;
    }

    /**
     * Prints the purchase order number and two other fields. Payment type, call id, token, answer,
     * authorized and shipping data are not printed.
     */
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("SubmitOrderRequest[").append("purchaseOrderNumber : ").append(this.purchaseOrderNumber).append(",\n").append("cardVerificationCode : ").append(this.cardVerificationCode).append(",\n").append("airmilesNumber : ").append(this.airmilesNumber).append("\n]");
        return strBuilder.toString();
    }
}

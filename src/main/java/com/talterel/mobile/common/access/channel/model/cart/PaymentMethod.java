/*
 * Card payment details for a cart, built empty and filled by setters or copied from a member
 * CCDetails card. Card type, number, expiry month and year, and credit card id are copied. The
 * verification code, call id, authorized value and payment type stay null until set. Every value
 * is held as text, so expiry month and year keep whatever format the source gave.
 */
package com.talterel.mobile.common.access.channel.model.cart;

public class PaymentMethod {
    private String cardType;
    private String cardNumber;
    private String cardVerificationCode;
    private String callId;
    /**
     * Kept as text, not boolean, so callers compare the string.
     */
    private String authorized;
    private String paymentType;
    private String cardExpirationMonth;
    private String cardExpirationYear;
    /**
     * No setter: only the card constructor fills it, so a PaymentMethod built empty keeps it null.
     */
    private String creditCardId;

    public PaymentMethod() {
    }

    public PaymentMethod(com.talterel.mobile.common.access.channel.model.member.CCDetails card) {
        // With a null card all nine fields stay null instead of the constructor failing.
        if (card != null) {
            cardType = card.getCardType();
            cardNumber = card.getCardNumber();
            cardExpirationMonth = card.getExpirationMonth();
            cardExpirationYear = card.getExpirationYear();
            creditCardId = card.getCreditCardId();
        }
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardVerificationCode() {
        return cardVerificationCode;
    }

    public void setCardVerificationCode(String cardVerificationCode) {
        this.cardVerificationCode = cardVerificationCode;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getAuthorized() {
        return authorized;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }
}

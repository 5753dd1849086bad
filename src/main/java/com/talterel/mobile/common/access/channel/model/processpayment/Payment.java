/*
 * Describes one payment method from the checkout reply: card details, art, expiry, last four
 * digits, billing and shipping addresses and user data, most of them held as lists. Only the card
 * list has an explicit JSON name; the other fields bind under their own names. Getters return the
 * stored lists themselves, so changing a returned list changes this payment.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class Payment implements Serializable {

    /**
     * Held as a list, so a caller that wants one address must handle a null or empty list before
     * taking the first entry.
     */
    private List<Address> billingAddress;
    private List<CardArt> cardArt;
    private List<ExpirationDate> expirationDate;
    /**
     * Kept as a plain string, so any leading zeros in the digits survive.
     */
    private String lastFourDigits;
    /**
     * The annotation binds the capitalised JSON key "PaymentCard", which would not match the field
     * name on its own.
     */
    @JsonProperty("PaymentCard")
    private List<PaymentCard> paymentCard;
    /**
     * Stored and returned unchanged as one string; this class never reads or alters it.
     */
    private String powPacket;
    private List<Address> shippingAddress;
    private List<UserData> userData;

    public List<PaymentCard> getPaymentCard() {
        return paymentCard;
    }

    public List<Address> getBillingAddress() {
        return billingAddress;
    }

    public List<CardArt> getCardArt() {
        return cardArt;
    }

    public List<ExpirationDate> getExpirationDate() {
        return expirationDate;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getPowPacket() {
        return powPacket;
    }

    public List<Address> getShippingAddress() {
        return shippingAddress;
    }

    public List<UserData> getUserData() {
        return userData;
    }

    public void setPaymentCard(List<PaymentCard> paymentCard) {
        this.paymentCard = paymentCard;
    }

    public void setBillingAddress(List<Address> billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCardArt(List<CardArt> cardArt) {
        this.cardArt = cardArt;
    }

    public void setExpirationDate(List<ExpirationDate> expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setPowPacket(String powPacket) {
        this.powPacket = powPacket;
    }

    public void setShippingAddress(List<Address> shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setUserData(List<UserData> userData) {
        this.userData = userData;
    }
}

/*
 * Card display for an order payment, giving the last four digits and a CardArt object through
 * getters.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class DisplayInformation {
    private String lastFourDigit;
    private CardArt cardArt;

    public String getLastFourDigit() {
        return lastFourDigit;
    }

    public CardArt getCardArt() {
        return cardArt;
    }
}

package com.talterel.mobile.common.access.easyopen.model.member;

/**
 * A card number sent to the POW service to be encrypted, with its card type.
 */
public class AddCreditCardPOW {
    private String cardNumber;
    private String cardType;

    public AddCreditCardPOW(String cardNumber, String cardType) {
        this.cardNumber = cardNumber;
        this.cardType = cardType;
    }
}

package com.talterel.mobile.common.access.channel.model.member;

public class CCDetails {
    private String cardNumber;
    private String cardType;
    private String expirationMonth;
    private String expirationYear;
    private String creditCardId;
    private String nephosCard;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public String getNephosCard() {
        return nephosCard;
    }
}

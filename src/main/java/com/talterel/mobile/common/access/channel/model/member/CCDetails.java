/*
 * Turns a nephos user payment into a flat card record of id, brand, expiry and displayed number,
 * and keeps the source payment. The expiry month and year are read from the payment first. Each
 * falls back to the display information only while it is still null. For example, a null
 * expiryMonth and a display month of "07" give "07", while a payment month of "03" is kept even
 * when the display information says otherwise. A null payment leaves every field null.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

import java.io.Serializable;

/**
 * A member's saved card. It can be built from a nephos user payment, which it then keeps; the card
 * number is then the last four digits shown for it.
 */
public class CCDetails implements Serializable {
    private String cardNumber;
    private String cardType;
    private String expirationMonth;
    private String expirationYear;
    private String creditCardId;
    /**
     * Transient, so a Java-deserialized copy holds null here while the copied strings remain.
     */
    private transient UserPayment nephosCard;

    public CCDetails() {
    }

    public CCDetails(UserPayment payment) {
        nephosCard = payment;
        if (payment != null) {
            creditCardId = payment.getId();
            cardType = payment.getBrand();
            expirationMonth = payment.getExpiryMonth();
            expirationYear = payment.getExpiryYear();
            // With no display information, cardNumber stays null and neither expiry fallback runs.
            if (payment.getDisplayInformation() != null) {
                cardNumber = payment.getDisplayInformation().getLastFourDigit();
                if (expirationMonth == null) expirationMonth = payment.getDisplayInformation().getExpiryMonth();
                if (expirationYear == null) expirationYear = payment.getDisplayInformation().getExpiryYear();
            }
        }
    }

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

    public UserPayment getNephosCard() {
        return nephosCard;
    }
}

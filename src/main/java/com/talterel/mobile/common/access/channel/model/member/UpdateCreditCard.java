/*
 * Carries the values for changing one stored card as a fixed bundle: the constructor sets all six
 * fields at once, and only getters follow.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class UpdateCreditCard {
    private String cardType;
    private String cardNumber;
    private String cardExpirationMonth;
    private String cardExpirationYear;
    private String creditCardId;
    private String notes;

    /**
     * The parameter order differs from the field order: notes comes fifth and creditCardId last,
     * so positional callers must pass type, number, month, year, notes, id. Swapping the last two
     * strings still compiles but mixes up the values.
     */
    public UpdateCreditCard(String cardType, String cardNumber,
            String cardExpirationMonth, String cardExpirationYear, String notes, String creditCardId) {
        this.cardType = cardType;
        this.notes = notes; 
        this.cardNumber = cardNumber;
        this.cardExpirationMonth = cardExpirationMonth;
        this.cardExpirationYear = cardExpirationYear; 
        this.creditCardId = creditCardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public String getNotes() {
        return notes;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

}

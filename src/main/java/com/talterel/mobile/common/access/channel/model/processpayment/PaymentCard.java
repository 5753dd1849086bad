/*
 * Holds a card's type and brand as two strings.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

import java.io.Serializable;

public class PaymentCard implements Serializable {

    private String cardType;
    private String cardBrand;

    public String getCardType() {
        return cardType;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    /**
     * Only the brand has a setter. The type stays null unless it is filled by reflection.
     */
    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }
}

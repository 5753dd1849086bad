package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * <h1>This class represents the redacted view of the user's card</h1>
 */
public final class CardSummary {

    /**
     * The last four digits of the user's card.
     */
    private String lastFourDigits;

    /**
     * The user's stored payment type.
     */
    private PaymentType paymentType;

    /**
     * @return the lastFourDigits
     */
    public final String getLastFourDigits() {
        // Getters only; nothing checks that the value is four characters or digits.
        return lastFourDigits;
    }

    /**
     * @return the paymentType
     */
    public final PaymentType getPaymentType() {
        return paymentType;
    }


    /** The card's brand and type. */
    public final PaymentType getCard() {
        return paymentType;
    }
}

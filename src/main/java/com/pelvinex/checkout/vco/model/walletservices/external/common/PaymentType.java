package com.pelvinex.checkout.vco.model.walletservices.external.common;

public final class PaymentType {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Card brand.
     */
    private String cardBrand;

    /**
     * Card type.
     */
    private CardType cardType;

    /**
     * @return the cardBrand
     */
    public final String getCardBrand() {
        // Compared case-insensitively by PaymentConstraints.isCardBrandAccepted, so its case need
        // not be normalised.
        return cardBrand;
    }

    /**
     * @return the cardType
     */
    public final CardType getCardType() {
        // May be null; brand matching never reads it.
        return cardType;
    }

    /**
     * @param cardBrand
     *            the cardBrand to set.
     */
    public final void setCardBrand(final String cardBrand) {
        this.cardBrand = cardBrand;
    }

    /**
     * @param cardType
     *            the cardType to set.
     */
    public final void setCardType(final CardType cardType) {
        // Stored as given; any CardType constant or null is accepted.
        this.cardType = cardType;
    }


    private CardOption cardOption;

    public final CardOption getCardOption() {
        return cardOption;
    }

    /** Credit or debit, as the card option says. */
    public final FundingType getFundingType() {
        return cardOption == CardOption.DEBIT ? FundingType.DEBIT : FundingType.CREDIT;
    }

    public final String getCardTypeName() {
        return cardBrand;
    }

    public final String getBrand() {
        return cardBrand;
    }

    public final CardType getType() {
        return cardType;
    }
}

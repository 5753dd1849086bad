package com.pelvinex.checkout.vco.model.walletservices.external.common;

public final class PaymentConstraints {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Payment types.
     */
    private PaymentTypeList paymentTypes;

    /**
     * @return the paymentTypes
     */
    public final PaymentTypeList getPaymentTypes() {
        // Not created lazily, unlike PaymentTypeList.getPaymentType, so this stays null until set.
        return paymentTypes;
    }

    /**
     * @param paymentTypes
     *            the paymentTypes to set
     */
    public final void setPaymentTypes(final PaymentTypeList paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * @param paymentCurrency
     *            the paymentCurrency to set
     */
    public final void setPaymentCurrency(final String paymentCurrency) {
        // Setter only; the currency string is stored as given and has no getter in this class.
        this.paymentCurrency = paymentCurrency;
    }

    /**
     * Payment currency.
     */
    private String paymentCurrency;

    /**
     * @return the acceptCanadianVISADebit
     */
    public final Boolean getAcceptCanadianVISADebit() {
        // Boxed, so null stays distinct from false.
        return acceptCanadianVISADebit;
    }

    /**
     * @param acceptCanadianVISADebit
     *            the acceptCanadianVISADebit to set
     */
    public final void setAcceptCanadianVISADebit(final Boolean acceptCanadianVISADebit) {
        this.acceptCanadianVISADebit = acceptCanadianVISADebit;
    }

    /**
     * Flag whether Canadian Visa debit cards are accepted.
     */
    private Boolean acceptCanadianVISADebit;

    /**
     * Check if cardBrand is accepted.
     *
     * @param cardBrand
     *            card brand
     * @return true if card brand is accepted
     */
    public final boolean isCardBrandAccepted(final String cardBrand) {
        // Match is case-insensitive on card brand only; card type is never checked, so one entry
        // accepts every type of that brand.
        if (paymentTypes == null) {
            return false;
        }
        for (PaymentType payment : paymentTypes.getPaymentType()) {
            if (payment.getCardBrand().equalsIgnoreCase(cardBrand)) {
                return true;
            }
        }
        // An empty type list accepts no brand.
        return false;
    }

}

package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * This class represents a card together with its account number.
 */
public final class AccountCard extends CardBase {

    /**
     * Card account number.
     */
    private String accountNumber;

    /**
     * @return the accountNumber
     */
    public final String getAccountNumber() {
        // Returned as stored; nothing here masks or shortens it.
        return accountNumber;
    }

    /**
     * @param accountNumber
     *            the accountNumber to set
     */
    public final void setAccountNumber(final String accountNumber) {
        // Stored unmasked, exactly as passed; CardSummary keeps only the last four digits.
        this.accountNumber = accountNumber;
    }


    private String billingAddressId;

    public final String getBillingAddressId() {
        return billingAddressId;
    }

    public final void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }
}

package com.pelvinex.checkout.vco.model.walletservices.external.common;

public final class AcceptedRegion {

    /**
     * Accepted region country code.
     */
    private String countryCode;

    /**
     * @return the countryCode
     */
    public final String getCountryCode() {
        // Matched case-insensitively in BillingConstraints.isCountryAccepted, so case need not be
        // normalised here.
        return countryCode;
    }

    /**
     * @param countryCode
     *            the countryCode to set
     */
    public final void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

}

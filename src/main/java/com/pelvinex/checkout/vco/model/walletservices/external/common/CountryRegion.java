package com.pelvinex.checkout.vco.model.walletservices.external.common;

public final class CountryRegion {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Region country code.
     */
    private String countryCode;

    /**
     * @return the countryCode
     */
    public final String getCountryCode() {
        // Returned as stored, with no trimming or case change; null until set.
        return countryCode;
    }

    /**
     * @param countryCode
     *            the countryCode to set
     */
    public final void setCountryCode(final String countryCode) {
        // Any string is accepted, including null or an empty string.
        this.countryCode = countryCode;
    }

}

package com.pelvinex.checkout.vco.model.walletservices.external.common;

public final class PostalLocation {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Postal code.
     */
    private String postalCode;

    /**
     * Country code.
     */
    private String countryCode;

    /**
     * @return the countryCode
     */
    public final String getCountryCode() {
        // No setters are declared, so both codes stay null unless filled by reflection, and they
        // are returned unmodified.
        return countryCode;
    }

    /**
     * @return the postalCode
     */
    public final String getPostalCode() {
        return postalCode;
    }

}

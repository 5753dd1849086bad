package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Type of profile (data level).
 */
public enum ProfileType {

    /**
     * Defines the profile as a CONSUMER DataLevel type
     */
    CONSUMER("Consumer"),

    /**
     * Defines the profile as a LightboxTW data level type
     */
    LightboxTW("LightboxTW"),

    /**
     * Defines the profile as a LIGHTBOX data level type
     */
    LIGHTBOX("Lightbox"),

    /**
     * Defines the profile as a ISSUER data level type
     */
    ISSUER("Issuer");

    /**
     * Attribute in String that contains profile attributes.
     */
    private final String value;

    /**
     * Constructor.
     * 
     * @param val
     *            the value.
     */
    private ProfileType(final String val) {
        // The stored value is mixed case and can differ from the constant name, for example ISSUER
        // gives "Issuer" and LightboxTW gives "LightboxTW".
        this.value = val;
    }

}

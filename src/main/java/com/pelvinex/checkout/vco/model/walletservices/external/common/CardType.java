package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * This class offers a definition of the different card types available in the wallet<br/>
 * <br/>
 */
public enum CardType {

    /**
     * Identifier for CREDIT
     */
    CREDIT("CREDIT"),

    /**
     * Identifier for DEBIT
     */
    DEBIT("DEBIT"),

    /**
     * Identifier for CHARGE
     */
    CHARGE("CHARGE"),

    /**
     * Identifier for DEBIT/CREDIT
     */
    DEBIT_CREDIT("DEBIT/CREDIT"),

    /**
     * Identifier for prepaid VTM, ATM only
     */
    PREPAID_VTM_ATM_ONLY("Prepaid VTM, ATM only"),

    /**
     * Identifier for NONE
     */
    NONE("NONE"),

    /**
     * Identifier for PREPAID
     */
    PREPAID("PREPAID"),

    /**
     * Identifier for DEFERRED DEBIT card.
     */
    DEFERRED_DEBIT("DEFERRED DEBIT");

    /**
     * attribute value.
     */
    private final String value;

    /**
     * Constructor.
     *
     * @param val
     *            the value for the given enum.
     */
    private CardType(final String val) {
        value = val;
    }

    /**
     * Return the string value of the given enum.
     *
     * @return the value.
     */
    public final String getValue() {
        // Returns the display string, which can differ from name(): DEBIT_CREDIT gives
        // "DEBIT/CREDIT". Gson writes name() here, since no constant carries @SerializedName.
        return value;
    }

}

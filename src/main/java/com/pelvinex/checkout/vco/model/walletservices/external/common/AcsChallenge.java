package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Only getters are declared, so both values stay null unless filled by reflection.
 */
public final class AcsChallenge {

    public final String getAcsURL() {
        return acsURL;
    }

    public final String getPayload() {
        return payload;
    }

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * URL of the access control server (ACS).
     */
    private String acsURL;

    /**
     * Payload for the ACS.
     */
    private String payload;


    public final String getUrl() {
        return getAcsURL();
    }

    public final String getRequest() {
        return getPayload();
    }
}

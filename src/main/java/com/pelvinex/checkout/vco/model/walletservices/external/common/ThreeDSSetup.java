package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * ThreeDSSetup as the service reads and writes it (JSON fields by name).
 */
public class ThreeDSSetup implements java.io.Serializable {
    private boolean suppress3DSChallenge;

    public boolean isSuppress3DSChallenge() {
        return suppress3DSChallenge;
    }

    public void setSuppress3DSChallenge(boolean suppress3DSChallenge) {
        this.suppress3DSChallenge = suppress3DSChallenge;
    }
}

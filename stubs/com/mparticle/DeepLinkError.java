/* Stand-in for the mParticle SDK's deep link error (see MParticle). */
package com.mparticle;

public class DeepLinkError {

    private final String message;

    public DeepLinkError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

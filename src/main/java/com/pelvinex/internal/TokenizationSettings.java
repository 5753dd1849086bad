/*
 * Single tokenization switch with a getter and setter; it reads false until set.
 */
package com.pelvinex.internal;

public final class TokenizationSettings {
    private boolean enableTokenization;

    public final boolean isEnableTokenization() {
        return enableTokenization;
    }

    public final void setEnableTokenization(boolean enableTokenization) {
        this.enableTokenization = enableTokenization;
    }
}

package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.GrantType;

/**
 * RenewAccessTokenRequest as the service reads and writes it (JSON fields by name).
 */
public class RenewAccessTokenRequest implements java.io.Serializable {
    private GrantType grantType;

    public GrantType getGrantType() {
        return grantType;
    }

    public void setGrantType(GrantType grantType) {
        this.grantType = grantType;
    }
}

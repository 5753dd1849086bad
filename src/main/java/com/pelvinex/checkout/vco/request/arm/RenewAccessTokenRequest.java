package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.GrantType;

/**
 * RenewAccessTokenRequest as the service reads and writes it (JSON fields by name).
 */
public class RenewAccessTokenRequest implements java.io.Serializable {
    private GrantType grantType;
    private String deviceInfo;

    public GrantType getGrantType() {
        return grantType;
    }

    public void setGrantType(GrantType grantType) {
        this.grantType = grantType;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}

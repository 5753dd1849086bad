/*
 * Holds the answer to accepting new terms: a status string, an access token with its lifetime, and
 * a refresh token. Each value has a plain getter and setter named after its snake_case field, such
 * as getAccess_token for access_token, so the accessors and the field names stay in step.
 */
package com.pelvinex.checkout.vco.response.arm;

/**
 * UpdateTermsAndConditionResponse as the service reads and writes it (JSON fields by name).
 */
public class UpdateTermsAndConditionResponse implements java.io.Serializable {
    private String status;
    private String access_token;
    /**
     * A primitive long, so it reads 0 unless it was set.
     */
    private long expires_in;
    private String refresh_token;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}

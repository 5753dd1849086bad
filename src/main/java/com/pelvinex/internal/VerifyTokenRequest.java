/*
 * Holds what an activation token check sends: the user name, the token and the request metadata,
 * each a plain property with no checks.
 */
package com.pelvinex.internal;

/**
 * VerifyTokenRequest as the service reads and writes it (JSON fields by name).
 */
public class VerifyTokenRequest implements java.io.Serializable {
    private String userName;
    private String activationToken;
    /**
     * Request metadata such as flow, channel and merchant key, as BaseHelper.buildRequest fills
     * it; null until setContext runs.
     */
    private RequestContext context;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }

    public RequestContext getContext() {
        return context;
    }

    public void setContext(RequestContext context) {
        this.context = context;
    }
}

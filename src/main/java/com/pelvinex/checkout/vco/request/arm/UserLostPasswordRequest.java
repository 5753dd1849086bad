/*
 * Carries a user name, a session id and a request context for one lost-password call; each field
 * has a getter and setter and starts null.
 */
package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.RequestContext;

/**
 * UserLostPasswordRequest as the service reads and writes it (JSON fields by name).
 */
public class UserLostPasswordRequest implements java.io.Serializable {
    private String userName;
    private String sessionId;
    /**
     * Named context here, while EnrollUserRequest keeps its context as rdsContext.
     */
    private RequestContext context;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public RequestContext getContext() {
        return context;
    }

    public void setContext(RequestContext context) {
        this.context = context;
    }
}

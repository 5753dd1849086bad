package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.RequestContext;

/**
 * UserNameLookUpRequest as the service reads and writes it (JSON fields by name).
 */
public class UserNameLookUpRequest implements java.io.Serializable {
    private String userName;
    private RequestContext context;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public RequestContext getContext() {
        return context;
    }

    public void setContext(RequestContext context) {
        this.context = context;
    }
}

package com.pelvinex.checkout.vco.request.arm;

/**
 * UserNameLookUpRequest as the service reads and writes it (JSON fields by name).
 */
public class UserNameLookUpRequest implements java.io.Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

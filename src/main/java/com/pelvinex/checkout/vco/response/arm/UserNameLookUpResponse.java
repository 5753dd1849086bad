package com.pelvinex.checkout.vco.response.arm;

/**
 * UserNameLookUpResponse as the service reads and writes it (JSON fields by name).
 */
public class UserNameLookUpResponse implements java.io.Serializable {
    private String lookupStatus;

    public String getLookupStatus() {
        return lookupStatus;
    }

    public void setLookupStatus(String lookupStatus) {
        this.lookupStatus = lookupStatus;
    }
}

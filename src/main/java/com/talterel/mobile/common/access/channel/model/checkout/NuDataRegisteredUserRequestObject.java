/*
 * Request body that carries one email address in two fields, once as logonId and once as email1,
 * set through separate setters.
 */
package com.talterel.mobile.common.access.channel.model.checkout;

public class NuDataRegisteredUserRequestObject {

    private String logonId;
    private String email1;

    public NuDataRegisteredUserRequestObject() {
    }


    public void setLogonId(String email) {
        this.logonId = email;
    }

    public void setEmail1(String email) {
        email1 = email;
    }
}

/*
 * Request body for password recovery, carrying only the email, which is stored under the field
 * name email1.
 */
package com.talterel.mobile.common.access.channel.model.login;

public class PasswordRecovery {

    private String email1;

    public PasswordRecovery(String email) {
        this.email1 = email;
    }

    public String getEmail1() {
        return email1;
    }

}

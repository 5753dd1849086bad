/*
 * Wraps a single email string, which the setter stores without checking its format.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

public class UserData {
    private String userEmail;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}

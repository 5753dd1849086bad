/*
 * Wraps a single email string that is exposed read-only through getEmail1.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

public class Email {
    private String email1;

    public String getEmail1() {
        return email1;
    }
}

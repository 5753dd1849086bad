/*
 * Wraps a single email string with a plain getter and setter.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class Email {

    private String email1;

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }
}

/*
 * Phone number with a publish flag. The one-argument constructor sets only the number, so publish
 * stays false, and there is no setter to change it.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class Phone {
    private String number;
    private boolean publish;

    public Phone() {
    }

    public Phone(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public boolean isPublish() {
        return publish;
    }
}

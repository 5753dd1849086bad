package com.talterel.mobile.common.access.nephos.model.user;

public class Phone {
    private String number;

    public Phone() {
    }

    public Phone(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}

/*
 * One error entry with a code and a message; UserProfile holds a list of these.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class ErrorItems {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

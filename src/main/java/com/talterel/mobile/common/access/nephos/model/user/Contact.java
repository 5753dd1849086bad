/*
 * Carries a user's email, last name and numeric language code; only the email can be changed after
 * creation.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class Contact {

    private String email;
    /**
     * Primitive int, so an unset language reads as 0.
     */
    private int language;
    private String lastName;

    public String getEmail() {
        return email;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLanguage() {
        return language;
    }

    public void setEmail(String email){
        this.email = email;
    }
}

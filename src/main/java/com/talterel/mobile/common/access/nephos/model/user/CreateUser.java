/*
 * Bundles the credentials for creating an account with a Contact built inside the constructor.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class CreateUser {

    private String username;
    private String password;
    private Contact contact;
    private boolean autoLogin;

    public CreateUser(String username, String password){
        this.username=username;
        this.password=password;
        Contact contact = new Contact();
        // The contact email is copied from the username, so the two start identical.
        contact.setEmail(username);
        this.contact = contact;
        // Set explicitly to off, which also matches Java's default for a boolean field.
        this.autoLogin = false;


    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

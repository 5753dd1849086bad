/*
 * Carries a username and password fixed at construction, with no getters or setters.
 */
package com.talterel.mobile.common.access.nephos.model.login;

public class RegisteredUserLogin {

    private String username;
    private String password;

    public RegisteredUserLogin(String username, String password){

        this.username = username;
        this.password = password;
    }
}

package com.pelvinex.internal;

/**
 * Credentials as the service reads and writes it (JSON fields by name).
 */
public class Credentials implements java.io.Serializable {
    private boolean newUser;
    private String userName;
    private String password;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package com.pelvinex.internal;

/**
 * A user name and password entered in the checkout, kept for the sign-in that follows.
 */
public class Credentials implements java.io.Serializable {
    private boolean newUser;
    private String userName;
    private String password;

    public Credentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /** Marks the credentials as those of a user who just enrolled. */
    public void prepare() {
        newUser = true;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}

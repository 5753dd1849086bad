package com.pelvinex.internal;

/**
 * The wallet user of this checkout. The user's e-mail address is the user name and the user id the
 * sign-in sends, so the three names read and write one value.
 */
public class UserProfile2 implements java.io.Serializable {
    private String email;
    private boolean rememberThisUser;
    private String id;
    private String firstName;
    private String lastName;
    private String name;
    /** No screen asks for it; the enrolment sends it, unknown until given. */
    private String gender = "UNKNOWN";

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return email;
    }

    public void setUsername(String username) {
        this.email = username;
    }

    public String getUserName() {
        return email;
    }

    public void setUserName(String userName) {
        this.email = userName;
    }

    public String getUserId() {
        return email;
    }

    public void setUserId(String userId) {
        this.email = userId;
    }

    public boolean isRememberThisUser() {
        return rememberThisUser;
    }

    public void setRememberThisUser(boolean rememberThisUser) {
        this.rememberThisUser = rememberThisUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotificationsEmailAddress() {
        return email;
    }

    public void setNotificationsEmailAddress(String notificationsEmailAddress) {
        this.email = notificationsEmailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** The name given, else the first and last name taken from the new user's address. */
    public String getName() {
        return name != null ? name : ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}

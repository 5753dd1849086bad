package com.pelvinex.internal;

/**
 * UserProfile2 as the service reads and writes it (JSON fields by name).
 */
public class UserProfile2 implements java.io.Serializable {
    private String username;
    private String userId;
    private boolean rememberThisUser;
    private String email;
    private String id;
    private String userName;
    private String notificationsEmailAddress;
    private String firstName;
    private String lastName;
    private String name;
    private String gender;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isRememberThisUser() {
        return rememberThisUser;
    }

    public void setRememberThisUser(boolean rememberThisUser) {
        this.rememberThisUser = rememberThisUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNotificationsEmailAddress() {
        return notificationsEmailAddress;
    }

    public void setNotificationsEmailAddress(String notificationsEmailAddress) {
        this.notificationsEmailAddress = notificationsEmailAddress;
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

    public String getName() {
        return name;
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

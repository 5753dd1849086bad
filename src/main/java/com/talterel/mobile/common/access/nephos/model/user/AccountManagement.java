/*
 * Holds an account manager's name, email, phone and extension together with a purchase figure and
 * a segment value, all as read-only strings; UserProfile exposes one of these.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class AccountManagement {

    private String managerFirstName;
    private String managerLastName;
    private String managerEmail;
    private String managerPhone;
    private String managerExtension;
    /**
     * Kept as a String, so number formatting stays as received and callers must parse it before
     * any arithmetic.
     */
    private String ytdPurchases;
    private String managerSeg;

    public String getManagerFirstName() {
        return managerFirstName;
    }

    public String getManagerLastName() {
        return managerLastName;
    }

    public String getManagerEmail() {
        return managerEmail;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public String getManagerExtension() {
        return managerExtension;
    }

    public String getYtdPurchases() {
        return ytdPurchases;
    }

    public String getManagerSeg() {
        return managerSeg;
    }
}

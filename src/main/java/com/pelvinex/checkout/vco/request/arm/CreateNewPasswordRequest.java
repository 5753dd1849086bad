package com.pelvinex.checkout.vco.request.arm;

/**
 * CreateNewPasswordRequest as the service reads and writes it (JSON fields by name).
 */
public class CreateNewPasswordRequest implements java.io.Serializable {
    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

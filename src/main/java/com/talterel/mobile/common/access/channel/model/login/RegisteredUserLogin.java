/*
 * Login request for an existing user, built from a logon ID and a password. The answer and the
 * token can be set later but are never read back here.
 */
package com.talterel.mobile.common.access.channel.model.login;

@SuppressWarnings("unused")
public class RegisteredUserLogin {

    private String logonId;
    private String logonPassword;
    private boolean autoLoginPreference;
    private String answer;
    private String token;

    public RegisteredUserLogin(String logonId, String logonPassword) {
        this.logonId = logonId;
        this.logonPassword = logonPassword;
        // Auto-login is a boolean true here, unlike the account-creation request, where it is the
        // text "1".
        autoLoginPreference = true;
    }

    public String getLogonId() {
        return logonId;
    }

    public String getLogonPassword() {
        return logonPassword;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

package com.pelvinex.checkout.vco.response.arm;

import com.pelvinex.internal.TermsAndConditionsEntry;

import java.util.List;

/**
 * Answer to a sign-in: the session's access token and how long it lasts, the refresh token kept
 * for the next sign-in, the device id, and a status when the sign-in needs a further step.
 */
public class LoginResponse implements java.io.Serializable {
    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String deviceID;
    private Status status;
    private List<TermsAndConditionsEntry> tncEntryInfo;

    public Status getStatus() {
        return status;
    }

    /** What the sign-in needs next. */
    public enum Status {
        SUCCESS, LOGIN_SUCCESS, CHALLENGE, ACCEPT_NEW_TERMS
    }

    public List<TermsAndConditionsEntry> getTncEntryInfo() {
        return tncEntryInfo;
    }
}

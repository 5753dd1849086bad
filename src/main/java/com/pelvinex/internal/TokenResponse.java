/*
 * Service response carrying OAuth token data, an authentication challenge result and
 * terms-and-conditions entries; values are read through getters, while scope and token type have
 * none.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class TokenResponse extends ServiceResponse {

    private String access_token;

    private long expires_in;

    private String scope;

    private String token_type;

    private String refresh_token;

    private List<TermsAndConditionsEntry> tncEntryInfo;

    private String challengeStatus;

    private String challengeFailureReason;

    public final String getChallengeStatus() {
        return challengeStatus;
    }

    public final String getChallengeFailureReason() {
        return challengeFailureReason;
    }

    public final String getAccessToken() {
        return access_token;
    }

    public final long getExpiresIn() {
        return expires_in;
    }

    public final String getRefreshToken() {
        return refresh_token;
    }

    public final List<TermsAndConditionsEntry> getTncEntryInfo() {
        // Lazy creation means callers never get null; they receive the field itself, so entries
        // they add stay in this response.
        if (tncEntryInfo == null) {
            tncEntryInfo = new ArrayList();
        }
        return tncEntryInfo;
    }
}

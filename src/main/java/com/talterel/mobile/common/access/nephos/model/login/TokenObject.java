/*
 * Login token response exposing, through getters only, commerce tokens, an access token, and a
 * refresh token with its expiry, issue time and status, plus a subject, tenant and context id.
 * Every field is a String, the expiry and issue-time ones included, so they must be parsed before
 * any arithmetic on them. Because it extends BaseResponse, a failed login can fill the error
 * fields instead of the tokens.
 */
package com.talterel.mobile.common.access.nephos.model.login;

import com.talterel.mobile.common.access.nephos.model.BaseResponse;

public class TokenObject extends BaseResponse {
    private String WCToken;
    private String WCTrustedToken;
    private String accessToken;
    private String expiresIn;
    private String refreshToken;
    private String refreshTokenExpiresIn;
    private String refreshTokenIssuedAt;
    private String refreshTokenStatus;
    private String sub;
    private String tenant;
    private String contextId;

    public String getWCToken() {
        return WCToken;
    }

    public String getWCTrustedToken() {
        return WCTrustedToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    public String getRefreshTokenIssuedAt() {
        return refreshTokenIssuedAt;
    }

    public String getRefreshTokenStatus() {
        return refreshTokenStatus;
    }

    public String getSub() {
        return sub;
    }

    public String getTenant() {
        return tenant;
    }

    public String getContextId() {
        return contextId;
    }
}

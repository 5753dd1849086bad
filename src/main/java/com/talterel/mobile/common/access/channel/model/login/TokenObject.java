/*
 * Read-only result of a login call, holding the token strings, a user id, a captcha flag and three
 * further strings. Every field has a getter and none has a setter, so this class offers no way to
 * change them.
 */
package com.talterel.mobile.common.access.channel.model.login;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

public class TokenObject extends BaseResponse {
    private String WCToken;
    private String WCTrustedToken;
    private String userId;
    /**
     * The flag is a primitive boolean, so it reads false whenever it was never set.
     */
    private boolean showCaptcha;
    private String ndPayload;
    private String smData;
    private String smSession;

    public String getWCToken() {
        return WCToken;
    }

    public String getWCTrustedToken() {
        return WCTrustedToken;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isShowCaptcha() {
        return showCaptcha;
    }

    public String getNdPayload() {
        return ndPayload;
    }

    public String getSmData() {
        return smData;
    }

    public String getSmSession() {
        return smSession;
    }
}

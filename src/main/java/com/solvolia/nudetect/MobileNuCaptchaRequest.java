/*
 * Holds one captcha challenge. The private constructor leaves createInstance as the only way to
 * build one, and it sets every field in one call; after that the getters only read. Being
 * Serializable, the whole object, video size included, can be written out and read back as one
 * value.
 */
package com.solvolia.nudetect;

import java.io.Serializable;

/**
 * A captcha challenge the server asks for, read from the "ndpd-captcha-request" of a payload.
 */
public class MobileNuCaptchaRequest implements Serializable {
    private String mToken;
    private String mLanguage;
    private String mRequestId;
    private String mChallengeBaseUrl;
    private MobileNuCaptchaType mType;
    private int mVideoWidth;
    private int mVideoHeight;

    private MobileNuCaptchaRequest() {
    }

    /**
     * No argument is checked, so a null string, a null type or a zero video size is stored as
     * given.
     */
    public static MobileNuCaptchaRequest createInstance(String token, String language, String requestId,
            String challengeBaseUrl, MobileNuCaptchaType type, int videoWidth, int videoHeight) {
        MobileNuCaptchaRequest request = new MobileNuCaptchaRequest();
        request.mToken = token;
        request.mLanguage = language;
        request.mRequestId = requestId;
        request.mChallengeBaseUrl = challengeBaseUrl;
        request.mType = type;
        request.mVideoWidth = videoWidth;
        request.mVideoHeight = videoHeight;
        return request;
    }

    public String getToken() {
        return mToken;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getChallengeBaseUrl() {
        return mChallengeBaseUrl;
    }

    public MobileNuCaptchaType getType() {
        return mType;
    }
}

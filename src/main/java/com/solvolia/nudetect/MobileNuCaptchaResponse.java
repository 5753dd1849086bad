package com.solvolia.nudetect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's answer to a captcha challenge, sent once in the next payload as "ndpd-captcha-response".
 */
public class MobileNuCaptchaResponse {
    private MobileNuCaptchaType mType;
    private Integer mIndex;
    private String mToken;
    private String mAnswer;

    public void setType(MobileNuCaptchaType type) {
        mType = type;
    }

    public void setIndex(Integer index) {
        mIndex = index;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    /** The response as a JSON string, the form the request comes in. */
    public String toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("token", mToken);
        obj.put("answer", mAnswer);
        obj.put("index", mIndex);
        obj.put("playerMode", mType == null ? null : mType.toString());
        return obj.toString();
    }
}

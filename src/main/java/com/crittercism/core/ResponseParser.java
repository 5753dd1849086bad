package com.crittercism.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the report server's answer to the app load: whether the rate-my-app prompt is on.
 */
public final class ResponseParser implements Callback {

    @Override
    public final void onResponse(int status, String body) {
        if (status < 200 || status >= 300 || body == null) {
            return;
        }
        try {
            JSONObject rateMyApp = new JSONObject(body).optJSONObject("rateMyApp");
            if (rateMyApp != null) {
                new RateMyAppPrefs(DeviceData.context).setRateMyAppEnabled(rateMyApp.optBoolean("enabled"));
            }
        } catch (JSONException e) {
            Logger.logDebug(e);
        }
    }
}

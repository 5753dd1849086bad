package com.crittercism.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request to the report server: the device profile and a batch of records.
 */
public final class HttpRequest {

    private final DeviceProfile profile;
    public String body;

    public HttpRequest(DeviceProfile profile) {
        this.profile = profile;
    }

    public final HttpRequest prepare(Connection records) {
        try {
            body = new JSONObject().put("device", profile.toJson())
                    .put("records", records.records()).toString();
        } catch (JSONException e) {
            Logger.reportThrowable(e);
        }
        return this;
    }
}

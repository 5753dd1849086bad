/*
 * Builds the JSON object describing app and device once, at construction, and HttpRequest places
 * it under "device" in every request body.
 */
package com.crittercism.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device facts sent with every request: the app's id and version, the session, and
 * each device metric.
 */
public final class DeviceProfile {

    private final JSONObject json = new JSONObject();

    public DeviceProfile(Agent agent) {
        // Each metric adds one key named by getKey; two metrics with the same key would overwrite
        // each other, and the later one wins.
        Metric[] metrics = {
                new DeviceModel(), new SystemName(), new SystemVersion(), new EmptyName(),
                new DiskFreeSpace(), new DiskTotalSpace(), new SdFreeSpace(), new SdTotalSpace(),
                new MemoryUsage(), new MemoryTotal(), new ScreenXdpi(), new MobileCountryCode(),
                new MobileNetworkCode(), new MobileNetworkInfo(), new WifiNetworkInfo(),
                new LogcatInfo()};
        try {
            json.put("app_id", agent.appId);
            json.put("app_version", agent.version.versionName);
            json.put("app_version_code", agent.version.versionCode);
            SessionId session = agent.sessions.getSessionId();
            // In org.json, put with a null value removes the key, so before a session exists the
            // field is absent; metrics returning null are dropped the same way.
            json.put("session_id", session == null ? null : session.getValue());
            for (Metric metric : metrics) {
                json.put(metric.getKey(), metric.getValue());
            }
        } catch (JSONException e) {
            Logger.reportThrowable(e);
        }
    }

    public final JSONObject toJson() {
        return json;
    }
}

/*
 * Builds a fresh batch in the app load cache file with one record: the current session's id, or
 * null when there is no session, and the start time in milliseconds.
 */
package com.crittercism.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Makes the batch of the app load: one record of the session that starts.
 */
public final class ProfileAction {

    private final Agent agent;

    public ProfileAction(Agent agent) {
        this.agent = agent;
    }

    public final Connection newConnection() {
        Connection batch = new Connection(new File(agent.context.getCacheDir(), "crittercism_appload"));
        batch.clear();
        try {
            SessionId session = agent.sessions.getSessionId();
            batch.add(new JSONObject().put("session_id", session == null ? null : session.getValue())
                    .put("started", System.currentTimeMillis()));
        } catch (JSONException e) {
            // On a JSON failure the record is not added, and the batch is still returned.
            Logger.reportThrowable(e);
        }
        return batch;
    }
}

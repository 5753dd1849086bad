/*
 * Holds the session token and device tracker id returned when a session is created, exposed only
 * through getters.
 */
package com.talterel.mobile.common.access.nephos.model.marvin.session;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionReply {
    /**
     * Jackson binds the hyphenated JSON key to this field, so the annotation string, not the field
     * name, must match the payload; the same rule applies to the device tracker id below.
     */
    @JsonProperty("hog-session-token")
    private String hogSessionToken;

    @JsonProperty("hog-device-tracker-id")
    private String hogDeviceTrackerId;

    /**
     * @return hogSessionToken created.
     */
    public String getHogSessionToken() {
        return hogSessionToken;
    }

    /**
     * @return hogDeviceTrackerId for created session.
     */

    public String getHogDeviceTrackerId() {
        return hogDeviceTrackerId;
    }
}

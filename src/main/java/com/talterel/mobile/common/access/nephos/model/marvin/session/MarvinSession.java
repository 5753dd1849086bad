package com.talterel.mobile.common.access.nephos.model.marvin.session;

/**
 * Fields have no setters, so they are filled only by reflection-based deserialization, and any
 * absent field stays null.
 */
public class MarvinSession {

    private String status;
    private String error;
    private SessionReply reply;
    /**
     * @return status of the api call.
     */

    public String getStatus() {
        return status;
    }

    /**
     * @return error message.
     */

    public String getError() {
        return error;
    }

    /**
     * @return reply.
     */
    public SessionReply getReply() {
        return reply;
    }
}

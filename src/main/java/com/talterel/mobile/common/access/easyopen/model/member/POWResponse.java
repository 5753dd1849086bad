/*
 * A read-only reply holding an opaque packet string and a status string.
 */
package com.talterel.mobile.common.access.easyopen.model.member;

public class POWResponse {
    private String packet;
    private String status;

    public String getPacket() {
        return packet;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Bundles a sign-up request, device details, accepted terms ids, a session id and a request
 * context for one enrollment call, with a getter and setter per field.
 */
package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.DeviceDetails;
import com.pelvinex.internal.RequestContext;
import com.pelvinex.internal.SerializableGuid;
import com.pelvinex.internal.SignUpRequest;
import java.util.List;

/**
 * EnrollUserRequest as the service reads and writes it (JSON fields by name).
 */
public class EnrollUserRequest implements java.io.Serializable {
    private SignUpRequest vuser;
    private DeviceDetails device;
    /**
     * Starts as an empty list, so getTermsGUIDs gives a list to add to before any setter call;
     * setTermsGUIDs replaces the list itself and may leave null.
     */
    private List<SerializableGuid> termsGUIDs = new java.util.ArrayList<>();
    private String sessionId;
    private RequestContext rdsContext;

    public SignUpRequest getVuser() {
        return vuser;
    }

    public void setVuser(SignUpRequest vuser) {
        this.vuser = vuser;
    }

    public DeviceDetails getDevice() {
        return device;
    }

    public void setDevice(DeviceDetails device) {
        this.device = device;
    }

    /**
     * Returns the stored list, so adding to it changes this request.
     */
    public List<SerializableGuid> getTermsGUIDs() {
        return termsGUIDs;
    }

    public void setTermsGUIDs(List<SerializableGuid> termsGUIDs) {
        this.termsGUIDs = termsGUIDs;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public RequestContext getRdsContext() {
        return rdsContext;
    }

    public void setRdsContext(RequestContext rdsContext) {
        this.rdsContext = rdsContext;
    }
}

package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.DeviceDetails;
import com.pelvinex.internal.SignUpRequest;

/**
 * EnrollUserRequest as the service reads and writes it (JSON fields by name).
 */
public class EnrollUserRequest implements java.io.Serializable {
    private SignUpRequest vuser;
    private DeviceDetails device;
    private String termsGUIDs;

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

    public String getTermsGUIDs() {
        return termsGUIDs;
    }

    public void setTermsGUIDs(String termsGUIDs) {
        this.termsGUIDs = termsGUIDs;
    }
}

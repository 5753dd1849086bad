/*
 * Names a service and lists the terms ids that go with it in one request.
 */
package com.pelvinex.checkout.vco.request.arm;

import com.pelvinex.internal.SerializableGuid;
import java.util.List;

/**
 * UpdateTermsAndConditionRequest as the service reads and writes it (JSON fields by name).
 */
public class UpdateTermsAndConditionRequest implements java.io.Serializable {
    private String serviceName;
    /**
     * Unlike EnrollUserRequest, no list is made here, so the getter gives null until setTermsGUIDs
     * is called.
     */
    private List<SerializableGuid> termsGUIDs;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public List<SerializableGuid> getTermsGUIDs() {
        return termsGUIDs;
    }

    public void setTermsGUIDs(List<SerializableGuid> termsGUIDs) {
        this.termsGUIDs = termsGUIDs;
    }
}

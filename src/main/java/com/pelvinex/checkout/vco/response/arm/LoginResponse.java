package com.pelvinex.checkout.vco.response.arm;

import com.pelvinex.internal.TermsAndConditionsEntry;
import java.util.List;

/**
 * LoginResponse as the service reads and writes it (JSON fields by name).
 */
public class LoginResponse implements java.io.Serializable {
    private String status;
    private List<TermsAndConditionsEntry> tncEntryInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TermsAndConditionsEntry> getTncEntryInfo() {
        return tncEntryInfo;
    }

    public void setTncEntryInfo(List<TermsAndConditionsEntry> tncEntryInfo) {
        this.tncEntryInfo = tncEntryInfo;
    }
}

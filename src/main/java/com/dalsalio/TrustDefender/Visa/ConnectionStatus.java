package com.dalsalio.TrustDefender.Visa;

/**
 * The outcome of a call into the library or of one of its connections, with a description.
 */
public enum ConnectionStatus {
    THM_NotYet("Not yet"),
    THM_OK("Okay"),
    THM_Connection_Error("Connection error"),
    THM_HostNotFound_Error("Host not found"),
    THM_NetworkTimeout_Error("Network timeout"),
    THM_HostVerification_Error("Host verification failed"),
    THM_Already_Initialised("Already initialised"),
    THM_Blocked("Blocked while the screen is off"),
    THM_Internal_Error("Internal error");

    public final String description;

    ConnectionStatus(String description) {
        this.description = description;
    }
}

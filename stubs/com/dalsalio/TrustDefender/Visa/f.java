// Stands for the device profiling library's status codes under their obfuscated name (plain stand-in).
package com.dalsalio.TrustDefender.Visa;
public enum f {
    THM_NotYet("Not yet"),
    THM_OK("Okay"),
    THM_Already_Initialised("Already initialised"),
    THM_Internal_Error("Internal error");

    /** description */
    public final String b;

    f(String description) {
        b = description;
    }
}

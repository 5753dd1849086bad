// Stands for the device profiling library's result under its obfuscated name (plain stand-in).
package com.dalsalio.TrustDefender.Visa;
public class e {
    /** status */
    public f bJg = f.THM_NotYet;
    /** session id */
    public String a;
}

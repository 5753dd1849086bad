// Stands for the device profiling library's profiling options under their obfuscated name (plain stand-in).
package com.dalsalio.TrustDefender.Visa;
public class d {
    /** session id */
    public String a;
    /** end notifier */
    public b_2 bJf;
}

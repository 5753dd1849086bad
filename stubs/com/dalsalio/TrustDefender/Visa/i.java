// Stands for the device profiling library's background scan options under their obfuscated name (plain stand-in).
package com.dalsalio.TrustDefender.Visa;
public enum i {
    doPackageScan
}

// Stands for the device profiling library's end notifier under its obfuscated name (plain stand-in).
package com.dalsalio.TrustDefender.Visa;
public interface b_2 {
    void complete(e resultData);
}

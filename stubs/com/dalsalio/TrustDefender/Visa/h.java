// Stands for the device profiling library's entry point under its obfuscated name: a plain stand-in
// that profiles nothing. Initialising succeeds once; a profiling request keeps the session id it is
// given and reports THM_OK to its end notifier.
package com.dalsalio.TrustDefender.Visa;
public class h {
    private static final h INSTANCE = new h();
    private boolean initialised;
    private final e result = new e();

    /** getInstance */
    public static h qJ() {
        return INSTANCE;
    }

    /** init */
    public synchronized f a(a_2 config) {
        if (initialised) {
            return f.THM_Already_Initialised;
        }
        initialised = true;
        return f.THM_OK;
    }

    /** doProfileRequest */
    public synchronized f a(d options) {
        if (!initialised) {
            return f.THM_NotYet;
        }
        result.a = options.a;
        result.bJg = f.THM_OK;
        if (options.bJf != null) {
            options.bJf.complete(result);
        }
        return f.THM_OK;
    }

    /** getResult */
    public synchronized e qK() {
        return result;
    }

    /** doBackgroundScan: nothing to scan in the stand-in */
    public void a(int delay, boolean wifiOnly, boolean charging, i options) {
    }
}

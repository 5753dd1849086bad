// Stands for android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult
// under its obfuscated name (that class is final: this one holds it).
package android.support.v4.d.a;
public class d {
    public final android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult result;

    d(android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult result) {
        this.result = result;
    }
}

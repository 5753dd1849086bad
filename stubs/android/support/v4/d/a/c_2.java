// Stands for android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback
// under its obfuscated name.
package android.support.v4.d.a;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
public abstract class c_2 extends FingerprintManagerCompat.AuthenticationCallback {
    @Override
    public final void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        onAuthenticationSucceeded(new d(result));
    }

    public void onAuthenticationSucceeded(d result) {
    }
}

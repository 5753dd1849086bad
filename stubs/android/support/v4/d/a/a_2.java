// Stands for android.support.v4.hardware.fingerprint.FingerprintManagerCompat under its obfuscated
// name (that class is final: this one holds it).
package android.support.v4.d.a;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
public class a_2 {
    private final FingerprintManagerCompat manager;

    private a_2(FingerprintManagerCompat manager) {
        this.manager = manager;
    }

    /** from */
    public static a_2 o(android.content.Context context) {
        return new a_2(FingerprintManagerCompat.from(context));
    }

    public boolean isHardwareDetected() {
        return manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return manager.hasEnrolledFingerprints();
    }

    /** authenticate, with no flags and the main looper's handler */
    public void a(e crypto, android.support.v4.f.c_2 cancel, c_2 callback) {
        manager.authenticate(crypto, 0, cancel == null ? null : cancel.signal, callback, null);
    }
}

// Stands for android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject under its
// obfuscated name.
package android.support.v4.d.a;
public class e extends android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject {
    public e(javax.crypto.Cipher cipher) {
        super(cipher);
    }
}

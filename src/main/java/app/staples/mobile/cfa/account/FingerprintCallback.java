package app.staples.mobile.cfa.account;

/**
 * Told by FingerprintAuthenticator whether the finger on the sensor was recognized.
 */
public interface FingerprintCallback {
    public void onSuccess();

    public void onError();
}

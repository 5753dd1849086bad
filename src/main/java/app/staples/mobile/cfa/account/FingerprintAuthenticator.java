/*
 * Runs one fingerprint authentication through the compat manager. authenticate starts a scan only
 * when the device can scan, and stopListening cancels it; the manager then calls back here. The
 * callbacks update the icon and status views handed to setViews and report to the
 * FingerprintCallback. The cancellation signal is the shared state: it is set while a scan runs
 * and cleared on success or stop. selfCancelled marks a cancel the app asked for, so the error the
 * system sends for it is neither shown nor reported.
 */
package app.staples.mobile.cfa.account;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

/**
 * Listens to the fingerprint sensor for one authentication, shows its progress in the dialog's
 * icon and status text, and tells its FingerprintCallback whether the finger was recognized.
 */
public final class FingerprintAuthenticator extends FingerprintManagerCompat.AuthenticationCallback {
    private final FingerprintManagerCompat fingerprintManager;
    private final Context context;
    private final FingerprintCallback callback;
    /**
     * Status text shown as soon as setViews attaches a status view.
     */
    private final String hint;
    private CancellationSignal cancellationSignal;
    private boolean selfCancelled;
    private ImageView icon;
    private TextView status;

    public FingerprintAuthenticator(FingerprintManagerCompat fingerprintManager, Context context,
            FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.context = context;
        this.callback = callback;
        this.hint = context.getString(R.string.fingerprint_hint);
    }

    /**
     * The notification settings hand in the manager with the hint to show.
     */
    public FingerprintAuthenticator(FingerprintManagerCompat fingerprintManager, Context context,
            FingerprintCallback callback, String hint) {
        this.fingerprintManager = fingerprintManager;
        this.context = context;
        this.callback = callback;
        this.hint = hint;
    }

    /**
     * Both checks are needed: a sensor with no enrolled fingerprints cannot authenticate anyone.
     */
    public boolean isFingerprintAvailable() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    public void authenticate(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Returns without any callback, so a caller that waits for an answer must check
        // isFingerprintAvailable first.
        if (!isFingerprintAvailable()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Reset so that errors of this scan are reported even after an earlier stopListening.
        selfCancelled = false;
        fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
    }

    public void stopListening() {
        // Does nothing when no scan was started or the last one already succeeded.
        if (cancellationSignal != null) {
            // Set before cancel because the system answers a cancel with onAuthenticationError,
            // which this flag silences.
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public void setViews(ImageView icon, TextView status) {
        this.icon = icon;
        this.status = status;
        if (status != null) {
            status.setText(hint);
        }
    }

    private void show(int iconRes, CharSequence text) {
        if (icon != null) {
            icon.setImageResource(iconRes);
        }
        if (status != null) {
            status.setText(text);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // The scan is over, so a later stopListening does nothing.
        cancellationSignal = null;
        show(R.drawable.ok_green, context.getString(R.string.fingerprint_success));
        callback.onSuccess();
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that does not match; the sensor keeps listening, so this can fire several times
        // and reports onError each time.
        show(R.drawable.attention, context.getString(R.string.fingerprint_not_recognized));
        callback.onError();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages are only shown and never reported to the callback.
        show(R.drawable.attention, helpString);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors other than our own cancel, such as a lockout, are shown and reported.
        if (!selfCancelled) {
            show(R.drawable.attention, errString);
            callback.onError();
        }
    }
}

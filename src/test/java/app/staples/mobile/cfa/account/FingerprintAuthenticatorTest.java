/*
 * Sets up a Robolectric device with fingerprint hardware and one enrolled print, then wires a
 * FingerprintAuthenticator to a callback that records each outcome in a list. It drives the shadow
 * sensor through a failure and then a success. After each, it idles the main looper so posted
 * results reach the status text and the callback before checking them.
 */
package app.staples.mobile.cfa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Fingerprint sign-in's check on a device that has a sensor (Robolectric's fingerprint shadow): an
 * unknown finger is refused, an enrolled one lets the sign-in go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintAuthenticatorTest {

  @Test
  public void refusesAnUnknownFingerAndTakesAnEnrolledOne() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The feature flag, detected hardware and one enrolled print together make the device one on
    // which the availability check below must pass.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
    sensor.setIsHardwareDetected(true);
    sensor.setDefaultFingerprints(1);

    List<String> results = new ArrayList<>();
    FingerprintAuthenticator authenticator = new FingerprintAuthenticator(FingerprintManagerCompat.from(app), app,
        new FingerprintCallback() {
          @Override
          public void onSuccess() {
            results.add("success");
          }

          @Override
          public void onError() {
            results.add("error");
          }
        });
    assertTrue(authenticator.isFingerprintAvailable());
    TextView status = new TextView(app);
    authenticator.setViews(new ImageView(app), status);
    // The cipher is never initialised; it only fills the CryptoObject that authenticate takes.
    FingerprintManagerCompat.CryptoObject crypto = new FingerprintManagerCompat.CryptoObject(Cipher.getInstance("AES/CBC/PKCS5Padding"));

    authenticator.authenticate(crypto);
    // The shadow reports the failure to the listener registered by the last authenticate call. The
    // idle that follows runs whatever that listener posted to the main looper.
    sensor.authenticationFails();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.fingerprint_not_recognized), status.getText().toString());

    // A new authenticate is needed because the sensor answers the listener of the latest request.
    authenticator.authenticate(crypto);
    sensor.authenticationSucceeds();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.fingerprint_success), status.getText().toString());
    // The failed attempt reaches the callback as onError, before the success.
    assertEquals(List.of("error", "success"), results);
  }
}

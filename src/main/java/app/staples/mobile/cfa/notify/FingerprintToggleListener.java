/*
 * Reacts to the fingerprint switch by showing the enable or disable dialog and recording the
 * choice under the "fingerprint_preferences" key through a shared-preferences editor. Turning it
 * on is accepted only when the device has a secure lock screen and an enrolled fingerprint.
 * Otherwise a prompt is shown and the switch is set back to off. No changes are made while the
 * fragment's ignoreSwitchChange flag is set.
 */
package app.staples.mobile.cfa.notify;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.CompoundButton;

import app.staples.R;

@TargetApi(16)
final class FingerprintToggleListener
  implements CompoundButton.OnCheckedChangeListener
{

  final SharedPreferences.Editor editor;
  final NotifyPrefsFragment owner;

  FingerprintToggleListener(NotifyPrefsFragment owner, SharedPreferences.Editor editor)
  {
    this.owner = owner;
    this.editor = editor;
  }

  @Override
  public final void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
    if (!owner.ignoreSwitchChange) {
      if (isChecked) {
        // The enable dialog is shown before the lock-screen and enrollment checks, so it appears
        // whether or not those checks then pass.
        owner.showFingerprintDialog(this.owner.activity.getResources().getString(R.string.enable_hint));

        KeyguardManager keyguardManager = (KeyguardManager)this.owner.activity.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this.owner.activity);

        // Fingerprint sign-in needs a secure lock screen and at least one enrolled fingerprint
        if (!keyguardManager.isKeyguardSecure()) {
          this.owner.activity.showMessage(this.owner.getString(R.string.set_lock_screen_request_message), false);
          this.owner.fingerprintSwitch.setChecked(false);
          return;
        } if (!fingerprintManager.hasEnrolledFingerprints()) {
          this.owner.activity.showMessage(this.owner.getString(R.string.set_fingerprint_request_message), false);
          this.owner.fingerprintSwitch.setChecked(false);
          return;
        }

        // When a check fails its branch returns before this put and before apply, so the stored
        // value is left unchanged.
        this.editor.putBoolean("fingerprint_preferences", true);
      } else {
        this.owner.showFingerprintDialog(this.owner.activity.getResources().getString(R.string.disable_hint));

        this.editor.putBoolean("fingerprint_preferences", false);
      }

      // A single apply covers both branches; SharedPreferences.apply writes in the background
      // rather than blocking.
      this.editor.apply();
    }
  }
}

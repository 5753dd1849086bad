package com.pelvinex.internal;

import android.view.View;

/**
 * After toggling fingerprint, the checkbox setup runs again so that both checkboxes and the
 * container show the new state.
 */
final class ManualSignInFragment$7
  implements View.OnClickListener
{
  private ManualSignInFragment activity;

  ManualSignInFragment$7(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.toggleFingerprint();
    this.activity.setupRememberMeCheckboxes(this.activity.fingerprintCheckBox, this.activity.rememberMeCheckBox, this.activity.usernamePreferencesContainer);
  }
}

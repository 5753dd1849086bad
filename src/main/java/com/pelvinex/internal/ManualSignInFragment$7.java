/*
 * Click handler on the fingerprint checkbox: toggles fingerprint on the fragment, then reruns the
 * checkbox setup with the fragment's current checkboxes and container.
 */
package com.pelvinex.internal;

import android.view.View;

final class ManualSignInFragment$7
  implements View.OnClickListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$7(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    this.fragment.toggleFingerprint();
    this.fragment.setupRememberMeCheckboxes(this.fragment.fingerprintCheckBox, this.fragment.rememberMeCheckBox, this.fragment.usernamePreferencesContainer);
  }
}

package com.pelvinex.internal;

import android.view.View;

final class ManualSignInFragment$9
  implements View.OnClickListener
{
  private ManualSignInFragment activity;

  ManualSignInFragment$9(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  /**
   * Saves the remember-me state from the checkbox, refreshes the checkbox setup, and then hides
   * the keyboard.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.activity.setRememberMeChecked(this.activity.rememberMeCheckBox.isChecked());
    this.activity.setupRememberMeCheckboxes(this.activity.fingerprintCheckBox, this.activity.rememberMeCheckBox, this.activity.usernamePreferencesContainer);
    ManualSignInFragment.getVisaActivity().showOrHideKeyboard(this.activity.rememberMeCheckBox, false);
  }
}

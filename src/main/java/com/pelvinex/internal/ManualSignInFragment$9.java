/*
 * Click handler on the remember-me checkbox: stores its new checked state in the fragment, reruns
 * the checkbox setup for both checkboxes and the container, and passes false to showOrHideKeyboard
 * for the checkbox.
 */
package com.pelvinex.internal;

import android.view.View;

final class ManualSignInFragment$9
  implements View.OnClickListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$9(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    this.fragment.setRememberMeChecked(this.fragment.rememberMeCheckBox.isChecked());
    this.fragment.setupRememberMeCheckboxes(this.fragment.fingerprintCheckBox, this.fragment.rememberMeCheckBox, this.fragment.usernamePreferencesContainer);
    ManualSignInFragment.getVisaActivity().showOrHideKeyboard(this.fragment.rememberMeCheckBox, false);
  }
}

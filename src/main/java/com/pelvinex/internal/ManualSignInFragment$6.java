/*
 * Editor listener on the password field. The keyboard's Done action triggers the view model's
 * button click. Every other action id does nothing here.
 */
package com.pelvinex.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ManualSignInFragment$6
  implements TextView.OnEditorActionListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$6(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // Returning false leaves the default editor handling in place.
    if (actionId == EditorInfo.IME_ACTION_DONE)
      this.fragment.viewModel.buttonClick();
    return false;
  }
}

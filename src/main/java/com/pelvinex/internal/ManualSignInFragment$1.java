/*
 * Click handler for the reset-password button of the temporarily locked account dialog: closes the
 * current dialog, logs the click, sets navigator state 4, then sends event 24.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.utils.DialogFactory;

final class ManualSignInFragment$1
  implements View.OnClickListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$1(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    DialogFactory.getCurrentDialog().dismiss();
    Analytics2.getInstance().trackButtonClick("Reset Password");
    // The state is set before the event; ManualSignInFragment$13 sends the same event without
    // setting any state.
    Navigator.getInstance().setState(4);
    Navigator.getInstance().handleEvent(24);
  }
}

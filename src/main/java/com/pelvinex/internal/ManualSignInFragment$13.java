/*
 * Click handler for the forgot-password dialog shown for LOGIN_N_1: closes the current dialog,
 * logs a Reset Password click and sends navigator event 24 without changing the navigator's state.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.utils.DialogFactory;

final class ManualSignInFragment$13
  implements View.OnClickListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$13(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    DialogFactory.getCurrentDialog().dismiss();
    Analytics2.getInstance().trackButtonClick("Reset Password");
    Navigator.getInstance().handleEvent(24);
  }
}

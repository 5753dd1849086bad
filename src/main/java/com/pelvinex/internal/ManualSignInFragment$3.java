/*
 * Okay handler for the session-expired dialog that onCreate shows: closes the current dialog,
 * calls the navigator's resetRemembered, then logs the click.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.utils.DialogFactory;

final class ManualSignInFragment$3
  implements View.OnClickListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$3(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    DialogFactory.getCurrentDialog().dismiss();
    Navigator.getInstance().resetRemembered();
    Analytics2.getInstance().trackButtonClick("Ok");
  }
}

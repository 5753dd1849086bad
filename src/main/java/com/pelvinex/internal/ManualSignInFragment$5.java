package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.DialogFactory;

/**
 * Customer-support action for the permanent-lock dialog. It calls dial with two empty strings,
 * then dismisses the dialog.
 */
final class ManualSignInFragment$5
  implements View.OnClickListener
{
  private ManualSignInFragment activity;

  ManualSignInFragment$5(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str = ManualSignInFragment.TAG2;
    AddressFormatter.dial("", "", this.activity.getContext());
    DialogFactory.getCurrentDialog().dismiss();
    Analytics2.getInstance().trackButtonClick("Customer Support");
  }
}

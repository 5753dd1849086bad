/*
 * Customer-support handler for the permanently locked account dialog: asks AddressFormatter to
 * dial using the fragment's context, closes the current dialog and logs the click.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.DialogFactory;

final class ManualSignInFragment$5
  implements View.OnClickListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$5(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    AddressFormatter.dial("", "", this.fragment.getContext());
    DialogFactory.getCurrentDialog().dismiss();
    Analytics2.getInstance().trackButtonClick("Customer Support");
  }
}

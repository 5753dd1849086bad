package com.pelvinex.internal;

import android.view.KeyEvent;
import android.widget.TextView;

final class ManualSignInFragment$6
  implements TextView.OnEditorActionListener
{
  private ManualSignInFragment activity;

  ManualSignInFragment$6(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Action id 6 is IME_ACTION_DONE. Returning false leaves the default editor handling in place.
    if (paramInt == 6)
      this.activity.viewModel.buttonClick();
    return false;
  }
}

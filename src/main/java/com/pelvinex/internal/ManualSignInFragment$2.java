package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.R;

/**
 * Gaining or losing focus does the same thing: it hides the underline (8 is GONE) and shows and
 * starts the progress bar.
 */
final class ManualSignInFragment$2
  implements View.OnFocusChangeListener
{
  private ManualSignInFragment activity;

  ManualSignInFragment$2(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.activity.contentView.findViewById(R.id.vco_rnc_view_line).setVisibility(8);
      this.activity.loadingProgress.setVisibility(0);
      this.activity.loadingProgress.startAnimation();
      return;
    }
    this.activity.contentView.findViewById(R.id.vco_rnc_view_line).setVisibility(8);
    this.activity.loadingProgress.setVisibility(0);
    this.activity.loadingProgress.startAnimation();
  }
}

package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.R;

/**
 * Gaining or losing focus does the same thing: it hides the underline and shows and
 * starts the progress bar.
 */
final class ManualSignInFragment$2
  implements View.OnFocusChangeListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$2(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
    {
      this.fragment.contentView.findViewById(R.id.vco_rnc_view_line).setVisibility(View.GONE);
      this.fragment.loadingProgress.setVisibility(View.VISIBLE);
      this.fragment.loadingProgress.startAnimation();
      return;
    }
    this.fragment.contentView.findViewById(R.id.vco_rnc_view_line).setVisibility(View.GONE);
    this.fragment.loadingProgress.setVisibility(View.VISIBLE);
    this.fragment.loadingProgress.startAnimation();
  }
}

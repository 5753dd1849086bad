package com.pelvinex.internal;

import com.pelvinex.checkout.widget.ExpandableHeader$ExpandableHeaderListener;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.widget.ExpandableHeader;

/**
 * Header callbacks. Visibility 4 is INVISIBLE, so the body keeps its layout space while hidden.
 * Yes finishes the purchase with null.
 */
final class ManualSignInFragment$10
  implements ExpandableHeader$ExpandableHeaderListener
{
  private ManualSignInFragment activity;

  ManualSignInFragment$10(ManualSignInFragment paramManualSignInFragment)
  {
    this.activity = paramManualSignInFragment;
  }

  @Override
  public final void closeButtonPressed()
  {
    Analytics2.getInstance().trackHeaderClick("Close");
  }

  @Override
  public final void endOfDownAnimation()
  {
    this.activity.binding.vcoSignInBody.setVisibility(4);
  }

  @Override
  public final void endOfUpAnimation()
  {
    Context localContext = this.activity.getContext();
    View localView = this.activity.binding.vcoSignInBody;
    Animation localAnimation = AnimationUtils.loadAnimation(localContext, R.anim.vco_fade_in);
    localAnimation.setStartOffset(0L);
    // Fades the body in over 233 ms. Visibility 0 is VISIBLE.
    localAnimation.setDuration(233L);
    localView.startAnimation(localAnimation);
    this.activity.binding.vcoSignInBody.setVisibility(0);
  }

  @Override
  public final void noButtonPressed()
  {
    Analytics2.getInstance().trackHeaderClick("No");
    this.activity.binding.vcoSignInBody.setVisibility(4);
  }

  @Override
  public final void yesButtonPressed()
  {
    Analytics2.getInstance().trackHeaderClick("Yes").send();
    VisaActivity.getInstance().purchaseCompleted(null);
  }
}

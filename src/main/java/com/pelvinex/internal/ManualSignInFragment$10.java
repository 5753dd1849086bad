/*
 * Reacts to the expandable header of the sign-in screen and reaches the body view through the
 * owning fragment's binding. The end of the downward animation and the No button both hide the
 * body. The end of the upward animation loads vco_fade_in with no start offset, starts it on the
 * body and makes the body visible. Close, No and Yes each log a header click under their own
 * label, and only Yes calls send() on the result before it hands off to VisaActivity.
 */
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
 * Header callbacks. INVISIBLE keeps the body's layout space while hidden.
 * Yes finishes the purchase with null.
 */
final class ManualSignInFragment$10
  implements ExpandableHeader$ExpandableHeaderListener
{
  private ManualSignInFragment fragment;

  ManualSignInFragment$10(ManualSignInFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void closeButtonPressed()
  {
    Analytics2.getInstance().trackHeaderClick("Close");
  }

  @Override
  public final void endOfDownAnimation()
  {
    this.fragment.binding.vcoSignInBody.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void endOfUpAnimation()
  {
    Context context = this.fragment.getContext();
    View body = this.fragment.binding.vcoSignInBody;
    Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.vco_fade_in);
    fadeIn.setStartOffset(0L);
    // Fades the body in over 233 ms.
    fadeIn.setDuration(233L);
    body.startAnimation(fadeIn);
    this.fragment.binding.vcoSignInBody.setVisibility(View.VISIBLE);
  }

  @Override
  public final void noButtonPressed()
  {
    Analytics2.getInstance().trackHeaderClick("No");
    this.fragment.binding.vcoSignInBody.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void yesButtonPressed()
  {
    Analytics2.getInstance().trackHeaderClick("Yes").send();
    VisaActivity.getInstance().purchaseCompleted(null);
  }
}

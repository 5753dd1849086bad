/*
 * Finishes the two-step billing notice swap when the slide-up animation ends. It sets the final
 * visibility of the two notices to the same state CardSlideInAnimationListener chose. It then
 * enables the icon that reverses the swap: the open icon after an expanded slide, the close icon
 * otherwise. Last, it clears the animations on both views handed through from the click listener.
 */
package com.pelvinex.internal;

import android.view.View;
import android.view.animation.Animation;

import com.pelvinex.checkout.R;

public class CardSlideOutAnimationListener implements Animation.AnimationListener {

	private ReviewAndContinueFragment fragment;
	private boolean expanded=false;
	private View firstView;
	private View secondView;

	CardSlideOutAnimationListener(ReviewAndContinueFragment fragment, boolean expanded , View firstView, View secondView) {
		this.fragment = fragment;
		this.expanded = expanded;
		this.firstView = firstView;
		this.secondView = secondView;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if(expanded){
            // Setting visibility again here keeps the end state correct even if something changed
            // it while the slide-up was running.
            fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
            fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.VISIBLE);
            // The reverse icon is enabled only here, so the user cannot start the opposite swap
            // until both halves have finished.
            fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_iv_open).setEnabled(true);
            } else {
		    fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);
		    fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.VISIBLE);
             fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_iv_close).setEnabled(true);
            }
		    // slideIn and slideOut use fill-after, which keeps a view drawn at its translated
		    // position. Clearing both animations drops that transform, so each view draws at its
		    // laid-out position again.
		    this.firstView.clearAnimation();
		    this.secondView.clearAnimation();		    
	}
}

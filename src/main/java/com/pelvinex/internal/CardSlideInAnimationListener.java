/*
 * Runs when the first, slide-down half of the billing notice swap ends. With expanded true it
 * shows the not-available notice and hides the card-not-accepted one; with false it does the
 * reverse. It then starts the second, slide-up half through the fragment's slideOut, passing the
 * same views and flag. The start and repeat callbacks do nothing.
 */
package com.pelvinex.internal;

import android.view.View;
import android.view.animation.Animation;

import com.pelvinex.checkout.R;

public class CardSlideInAnimationListener implements Animation.AnimationListener {
	
	private ReviewAndContinueFragment fragment;
	private boolean expanded=false;
	private View firstView;
	private View secondView;

	CardSlideInAnimationListener(ReviewAndContinueFragment fragment, boolean expanded , View firstView, View secondView) {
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
		// Visibility is swapped before slideOut starts, so the notice that slideOut animates is
		// already the visible one. slideOut moves rl_not_available when expanded is true and
		// rl_card_not_accepted otherwise.
		if(expanded){
		    fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.VISIBLE);
		    fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.GONE);
            fragment.slideOut(firstView, secondView, expanded);
		}else{
		    fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_not_available).setVisibility(View.GONE);
		    fragment.billingAddressView.findViewById(R.id.com_pelvinex_checkout_rl_card_not_accepted).setVisibility(View.VISIBLE);
		    fragment.slideOut(firstView, secondView, false);
		}
	}
}

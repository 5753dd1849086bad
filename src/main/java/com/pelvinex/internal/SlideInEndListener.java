/*
 * Ends the second half of a banner toggle when the slide-in animation finishes. The adapter passes
 * rl1 as the full banner and rl2 as the collapsed strip, so true leaves only the strip showing and
 * false only the banner.
 */
package com.pelvinex.internal;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.R;

final class SlideInEndListener implements Animation.AnimationListener {

	private CardCarouselAdapter adapter ;
	private boolean slideIn;
	private RelativeLayout rl1;
	private RelativeLayout rl2;

	SlideInEndListener(CardCarouselAdapter adapter, boolean slideIn, RelativeLayout rl1, RelativeLayout rl2)
	{
		this.adapter = adapter;
		this.slideIn = slideIn;
		this.rl1 = rl1;
		this.rl2 = rl2;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// Enabling the icon on the now-visible layout undoes the setEnabled(false) from the click
		// listener that started the toggle.
		if (this.slideIn) {
			this.rl1.setVisibility(View.GONE);
			this.rl2.setVisibility(View.VISIBLE);
			this.rl2.findViewById(R.id.com_pelvinex_checkout_iv_open)
					.setEnabled(true);
		}
		else {
			this.rl2.setVisibility(View.GONE);
			this.rl1.setVisibility(View.VISIBLE);
			this.rl1.findViewById(R.id.com_pelvinex_checkout_iv_close)
					.setEnabled(true);
		}

	}
}

/*
 * Runs when the first half of a banner toggle ends and starts the second half. Here rl1 is the
 * collapsed strip and rl2 the full banner, the reverse of the order slideOut received them.
 */
package com.pelvinex.internal;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class SlideOutEndListener  implements Animation.AnimationListener {

	private CardCarouselAdapter adapter ;
	private boolean slideOut;
	private RelativeLayout rl1;
	private RelativeLayout rl2;

	
	SlideOutEndListener(CardCarouselAdapter adapter, boolean slideOut, RelativeLayout fell1, RelativeLayout fell2)
	{
		this.adapter = adapter;
		this.slideOut = slideOut;
		this.rl1 = fell1;
		this.rl2 = fell2;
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
		// Both branches pass the banner first to slideIn, which then animates the strip in for
		// true (300 ms) or the banner in for false (500 ms).
		if (this.slideOut) {
			this.rl1.setVisibility(View.VISIBLE);
			this.rl2.setVisibility(View.GONE);
			adapter.slideIn(this.rl2, this.rl1, this.slideOut);
		}
		else {
			this.rl2.setVisibility(View.VISIBLE);
			this.rl1.setVisibility(View.GONE);
			adapter.slideIn(this.rl2, this.rl1, false);
		}

	}
}

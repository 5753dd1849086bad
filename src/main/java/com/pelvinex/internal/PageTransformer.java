/*
 * Dims every carousel card except the one at the pager's current item: that card is drawn fully
 * opaque at alpha 1, and the others get 0.6. transformPage ignores its view and position arguments
 * and instead walks all pager children on each call, matching each child's id to the current item
 * index.
 */
package com.pelvinex.internal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

public final class PageTransformer implements ViewPager.PageTransformer {

	private CardCarouselFragment carousel;

	public PageTransformer(CardCarouselFragment carouselFragment) {
		this.carousel = carouselFragment;
	}

	@Override
	public final void transformPage(View view, float position) {
		for (int pos = 0; pos < carousel.carouselPager
				.getChildCount(); pos++) {
			RelativeLayout card = (RelativeLayout) carousel.carouselPager
					.getChildAt(pos);
			assert card != null;

			if (card.getId() == carousel.carouselPager.getCurrentItem()) {
				card.setAlpha(1);
			}
			else {
				card.setAlpha(0.6f);
			}
		}
	}
}

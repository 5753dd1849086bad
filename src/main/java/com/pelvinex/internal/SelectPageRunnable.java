/*
 * Finishes a carousel selection after the delay posted by CardCarouselFragment.onResume, selecting
 * the given pager position and checking the next button state again.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

final class SelectPageRunnable implements Runnable {

	private int count;

		private CardCarouselFragment carousel;
		private int position;

		SelectPageRunnable(CardCarouselFragment theCarousel, int itemCount, int pos){
			this.carousel = theCarousel;
			this.count = itemCount;
			this.position = pos;
		}

		@Override
		public final void run() {
			// Cleared first, so that afterwards it is true only if selectCard opened a combo
			// card's spinner during this run.
			carousel.autoSpinnerPending = false;
			// With one card, the selection is checked again directly. With more cards, the pager
			// must still exist, and it is also scrolled to the position.
			if(count == 1) {
				carousel.selectCard(position);
				carousel.updateNextButtonState();
			} else { //count > 1
				if (carousel.carouselPager != null) {
					carousel.selectCard(position);
					carousel.carouselPager.setCurrentItem(position);

					// Counts cards with status C, plus cards with status A that have no credit or
					// debit choice yet. The next button is checked again only when exactly one
					// such card exists and no spinner was opened above.
					int comboCount = 0;
					for (SavedCard cc : carousel.fundingSources) {
						if (cc.getCombinationCard() == StatusCode.C ||
								(cc.getCombinationCard() == StatusCode.A && !cc.isComboCardSet())) {
							comboCount++;
						}
					}

					if (comboCount == 1 && !carousel.autoSpinnerPending) {
						carousel.updateNextButtonState();
					}
				}
			}
		}
	}

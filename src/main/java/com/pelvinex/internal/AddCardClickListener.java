/*
 * Handles a tap on a carousel page's card art. On the add-card tile it sends event 9 to the
 * Navigator. On any other page it opens the review-and-continue tray for that page's card, but
 * only once per checkout flow, because the shared CheckoutFlowData flag blocks later taps.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.widget.ReviewAndContinueTrayActionsDialog;

final class AddCardClickListener implements View.OnClickListener
{

	private CardCarouselAdapter adapter ;
	private int position;

	AddCardClickListener(CardCarouselAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public final void onClick(View v) {

		// The adapter always appends a blank SavedCard last, so position size()-1 is the add tile.
		if (position == adapter.cards.size() - 1) {
			Navigator.getInstance().handleEvent(9);
		}
		else if(!CheckoutFlowData.getInstance().isAlreadyRnCActionTaken()){
        	String tag = CardCarouselAdapter.TAG;
			for(Object item : adapter.cards){
				// The view's tag is the card id set in instantiateItem, so the tray opens only
				// when some card's id matches it.
				if(((SavedCard) item).getId().equalsIgnoreCase(v.getTag().toString())){
					SavedCard card = (SavedCard) adapter. cards.get(position);
					ReviewAndContinueTrayActionsDialog tray = new ReviewAndContinueTrayActionsDialog(card, adapter.activity);
					tray.show(VisaActivity.getInstance().getSupportFragmentManager(), CardCarouselAdapter.TAG);
					CheckoutFlowData.getInstance().setAlreadyRnCActionTaken(true);
					break;
				}
			}
		}
	}

}

/*
 * Forwards a funding choice from a combo card's spinner to the adapter's SelectionListener as a
 * CardOption. Spinner positions index CardOption.values() directly, matching the credit-at-0,
 * debit-at-1 selections made in instantiateItem. When the merchant accepts only one of the VISA
 * and ELECTRON types, checkFundingSelection checks the choice first and may raise an alert that
 * blocks it.
 */
package com.pelvinex.internal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardOption;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

final class FundingSelectedListener implements AdapterView.OnItemSelectedListener
{
	private CardCarouselAdapter adapter;
	private MerchantConfig merchantConfig;
	private SavedCard savedCard;
	private Spinner spinner;

	FundingSelectedListener(CardCarouselAdapter adapter, SavedCard card, MerchantConfig config, Spinner spinnerOption)
	{
		this.adapter = adapter;
		this.savedCard = card;
		this.merchantConfig = config;
		this.spinner = spinnerOption;

	}
	

	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {

			// The last array index is the hidden placeholder selected for an unset combo card, so
			// selecting it is ignored.
			if ((this.adapter.listener != null) && (position < adapter.activity.getResources().getStringArray(R.array.vco_funding_option).length-1)) {
				String tag = CardCarouselAdapter.TAG;

				CardOption.values();
				// If the card already has a funding choice set and the chosen option's name equals
				// its current funding type, nothing is forwarded, so reselecting the same option
				// does nothing.
				if ((!this.savedCard.isComboCardSet())
						|| (!this.savedCard
								.getPaymentType()
								.getFundingType()
								.toString()
								.equals(CardOption.values()[position].toString()))) {
		
					if ((this.merchantConfig.getAcceptedCardTypes().contains(CardType.VISA.toString()))
							&& (this.merchantConfig.getAcceptedCardTypes().contains(CardType.ELECTRON
									.toString())))
					{
						this.adapter.listener.onSelected(this.savedCard, CardOption
								.values()[position]);
					} else if (CardCarouselAdapter.checkFundingSelection(this.adapter, this.spinner,
							position, this.savedCard.isComboCardSet())) {
						this.adapter.listener.onSelected(this.savedCard, CardOption
								.values()[position]);
					}
				}
		}

	}

	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

}

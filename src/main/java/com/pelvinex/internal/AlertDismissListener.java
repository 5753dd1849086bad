/*
 * Handles the button on the funding-restriction alert. For a combo card it first moves the spinner
 * to the allowed option (checkFundingSelection passes 0 for credit, 1 for debit), then reopens the
 * spinner's dropdown so the user can choose again.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;
import android.widget.Spinner;

final class AlertDismissListener implements DialogInterface.OnClickListener
{

	private CardCarouselAdapter adapter ;
	private boolean comboCard;
	private Spinner fundingSpinner;
	private int position;
	

	
	AlertDismissListener(CardCarouselAdapter adapter, boolean comboCard, Spinner fundingSpinner, int position) {
		this.adapter = adapter;
		this.comboCard = comboCard;
		this.fundingSpinner = fundingSpinner;
		this.position = position;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(comboCard)
		{
			this.fundingSpinner.setSelection(position);
		}
		this.fundingSpinner.performClick();
	}

}

/*
 * Spinner adapter for the funding-option strings, laid out with the platform's simple spinner
 * item. It hides the array's last string so that string can act as an unselectable placeholder.
 */
package com.pelvinex.internal;

import android.widget.ArrayAdapter;

import com.pelvinex.checkout.VisaActivity;

final class FundingOptionAdapter extends ArrayAdapter<String>{
	private CardCarouselAdapter adapter;
	
	FundingOptionAdapter(CardCarouselAdapter adpt, VisaActivity context, String[] objects)
	{
		super(context, android.R.layout.simple_spinner_item, objects);
		this.adapter = adpt;
	}
	
	@Override
    public final int getCount() {
      return super.getCount() - 1; // hide the last entry, used as the no-selection placeholder
    }
}

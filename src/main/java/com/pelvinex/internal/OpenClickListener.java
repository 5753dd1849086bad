/*
 * Re-expands a card page's error banner when the open icon on its collapsed strip is tapped.
 * Passing false to slideOut animates the strip away first, then slides the banner back in and
 * re-enables its close icon.
 */
package com.pelvinex.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

final class OpenClickListener implements View.OnClickListener
{
	private CardCarouselAdapter adapter ;
	private ImageView openIcon;
    private RelativeLayout notAcceptedLayout;
    private RelativeLayout notAvailableLayout;
    private int position;

	
	OpenClickListener(CardCarouselAdapter adpt , ImageView button, RelativeLayout rl1, RelativeLayout rl2,int position)
	{
		adapter = adpt;
		openIcon = button;
		notAcceptedLayout = rl1;
		notAvailableLayout = rl2;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		// The icon stays disabled until that chain finishes, so a second tap cannot restart it.
		openIcon.setEnabled(false);
		adapter.slideOut(notAcceptedLayout, notAvailableLayout, false);
		((SavedCard) adapter.cards.get(position)).setErrorMsgCollapsed(false);
	}

}

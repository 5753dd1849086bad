/*
 * Collapses a card page's error banner when its close icon is tapped. The icon is disabled first
 * so repeated taps can't start overlapping animations. The adapter's slide-out and slide-in chain
 * ends by enabling the open icon. The collapsed flag stored on the card lets a rebuilt page start
 * collapsed.
 */
package com.pelvinex.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;

final class CloseClickListener implements View.OnClickListener
{
	private ImageView closeIcon;
    private CardCarouselAdapter adapter ;
    private RelativeLayout notAcceptedLayout;
    private RelativeLayout notAvailableLayout;
    private int position;

	
	CloseClickListener(CardCarouselAdapter adpt , ImageView button, RelativeLayout rl1, RelativeLayout rl2,int position)
	{
		adapter = adpt;
		closeIcon = button;
		notAcceptedLayout = rl1;
		notAvailableLayout = rl2;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		closeIcon.setEnabled(false);
		adapter.slideOut(notAcceptedLayout, notAvailableLayout, true);
		((SavedCard) adapter.cards.get(position)).setErrorMsgCollapsed(true);
	}

}

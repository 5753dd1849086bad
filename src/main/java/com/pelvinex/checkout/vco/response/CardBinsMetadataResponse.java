/*
 * Carries a list of EloBinList entries on top of the common ServiceResponse fields, through a
 * plain getter and setter pair.
 */
package com.pelvinex.checkout.vco.response;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.internal.EloBinList;

import java.util.List;

public class CardBinsMetadataResponse extends ServiceResponse {

	private List<EloBinList> cardBins;

	public List<EloBinList> getCardBins() {
		return cardBins;
	}

	public void setCardBins(List<EloBinList> cardBins) {
		this.cardBins = cardBins;
	}

}

/*
 * Extends EncPaymentDataResponse with risk and 3-D Secure details: a risk decision string, two 3-D
 * Secure flags, an AcsChallenge and a CardSummary of the card.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.AcsChallenge;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardSummary;

public class IntentUpdateResponse extends EncPaymentDataResponse {

	private static final long serialVersionUID = 0x10384L;

	/**
	 * Both flags are primitives, so they read false until set, and an unset flag cannot be told
	 * apart from an explicit false.
	 */
	private boolean threeDSApplied;
	private String riskDecision;
	private boolean threeDSRequired;
	/**
	 * Nullable; nothing here ties it to threeDSRequired, so callers check it for null themselves.
	 */
	private AcsChallenge threeDSData;
	private CardSummary partialPaymentInstrument;

	public boolean isThreeDSApplied() {
		return threeDSApplied;
	}

	public void setThreeDSApplied(boolean threeDSApplied) {
		this.threeDSApplied = threeDSApplied;
	}

	public String getRiskDecision() {
		return riskDecision;
	}

	public void setRiskDecision(String riskDecision) {
		this.riskDecision = riskDecision;
	}

	public boolean isThreeDSRequired() {
		return threeDSRequired;
	}

	public void setThreeDSRequired(boolean threeDSRequired) {
		this.threeDSRequired = threeDSRequired;
	}

	public AcsChallenge getThreeDSData() {
		return threeDSData;
	}

	public void setThreeDSData(AcsChallenge threeDSData) {
		this.threeDSData = threeDSData;
	}

	public CardSummary getPartialPaymentInstrument() {
		return partialPaymentInstrument;
	}

	public void setPartialPaymentInstrument(
			CardSummary partialPaymentInstrument) {
		this.partialPaymentInstrument = partialPaymentInstrument;
	}

}

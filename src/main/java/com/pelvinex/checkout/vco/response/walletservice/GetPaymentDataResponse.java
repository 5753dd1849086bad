/*
 * Extends EncPaymentDataResponse, so besides its own fields it carries the encrypted payload, key
 * and partial shipping address. It adds an external client id, a PaymentRequest, user data, a
 * creation time stamp, a SavedCard, a full BillingAddress2 shipping address, a risk score and a
 * 3-D Secure result. Every field is a nullable reference with a plain getter and setter and no
 * checks.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.BillingAddress2;
import com.pelvinex.checkout.vco.model.walletservices.external.common.RiskScore;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ThreeDSAuthResult;
import com.pelvinex.checkout.vco.request.walletservice.PaymentRequest;
import com.pelvinex.internal.UserInfo;

public class GetPaymentDataResponse extends EncPaymentDataResponse {

	private static final long serialVersionUID = 0x10384L;

	private String externalClientId;
	private PaymentRequest paymentRequest;
	private UserInfo userData;
	/**
	 * Boxed Long, so null means no time stamp was set, which is distinct from zero.
	 */
	private Long creationTimeStamp;
	private SavedCard paymentInstrument;
	/**
	 * Separate from the inherited partialShippingAddress, which is a PostalLocation; the two are
	 * set independently and can differ.
	 */
	private BillingAddress2 shippingAddress;
	private RiskScore riskData;
	private ThreeDSAuthResult threeDS;

	public String getExternalClientId() {
		return externalClientId;
	}

	public void setExternalClientId(String externalClientId) {
		this.externalClientId = externalClientId;
	}

	public PaymentRequest getPaymentRequest() {
		return paymentRequest;
	}

	public void setPaymentRequest(PaymentRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	public UserInfo getUserData() {
		return userData;
	}

	public void setUserData(UserInfo userData) {
		this.userData = userData;
	}

	public Long getCreationTimeStamp() {
		return creationTimeStamp;
	}

	public void setCreationTimeStamp(Long creationTimeStamp) {
		this.creationTimeStamp = creationTimeStamp;
	}

	public SavedCard getPaymentInstrument() {
		return paymentInstrument;
	}

	public void setPaymentInstrument(SavedCard paymentInstrument) {
		this.paymentInstrument = paymentInstrument;
	}

	public BillingAddress2 getShippingAddress() {
		return shippingAddress;
	}

	public void setShippingAddress(BillingAddress2 shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public RiskScore getRiskData() {
		return riskData;
	}

	public void setRiskData(RiskScore riskData) {
		this.riskData = riskData;
	}

	public ThreeDSAuthResult getThreeDS() {
		return threeDS;
	}

	public void setThreeDS(ThreeDSAuthResult threeDS) {
		this.threeDS = threeDS;
	}

}

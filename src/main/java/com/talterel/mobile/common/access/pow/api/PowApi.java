package com.talterel.mobile.common.access.pow.api;

import com.talterel.mobile.common.access.easyopen.model.member.AddCreditCardPOW;
import com.talterel.mobile.common.access.easyopen.model.member.POWResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The body is sent as a list, so several cards go in one request, and the callback receives a list
 * of responses.
 */
public interface PowApi {

	/**
	 * Invoke this method to add credit card.
	 * @param crediCards
	 * @param callback
	 */
	@POST("/ProtectOnlyWeb/restapiv3/pow")
	public void addCreditPOWCall(@Body List<AddCreditCardPOW> crediCards,
			Callback<List<POWResponse>> callback);
}

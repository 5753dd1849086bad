package com.talterel.mobile.common.access.channel.model.cart;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

/**
 * 
 * DeleteFromCart class holds the response of Delete from Cart  Web Service.
 * 
 */
public class DeleteFromCart extends BaseResponse {
	
	
	
	/**
	 * Adds nothing to BaseResponse; every value comes from the parent type.
	 */
	public DeleteFromCart() {

	}

	
}

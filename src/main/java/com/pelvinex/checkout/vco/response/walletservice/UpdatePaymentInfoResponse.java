/*
 * Adds no fields to ServiceResponse; it declares only a serialization version identifier.
 */
package com.pelvinex.checkout.vco.response.walletservice;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

public class UpdatePaymentInfoResponse extends ServiceResponse {

	private static final long serialVersionUID = 0x10384L;

}

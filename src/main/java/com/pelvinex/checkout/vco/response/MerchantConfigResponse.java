/*
 * Pairs a merchant's MerchantConfig with its ItemStatus on top of the ServiceResponse fields; both
 * start null and are set independently through plain accessors.
 */
package com.pelvinex.checkout.vco.response;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.internal.ItemStatus;
import com.pelvinex.internal.MerchantConfig;

public class MerchantConfigResponse extends ServiceResponse {

	/**
	 * Fixed serialization version identifier, the same value as in the sibling response classes.
	 */
	private static final long serialVersionUID = 0x10384L;

	private MerchantConfig merchantConfig;
	private ItemStatus merchantStatus;

	public MerchantConfig getMerchantConfig() {
		return merchantConfig;
	}

	public void setMerchantConfig(MerchantConfig merchantConfig) {
		this.merchantConfig = merchantConfig;
	}

	public ItemStatus getMerchantStatus() {
		return merchantStatus;
	}

	public void setMerchantStatus(ItemStatus merchantStatus) {
		this.merchantStatus = merchantStatus;
	}

}

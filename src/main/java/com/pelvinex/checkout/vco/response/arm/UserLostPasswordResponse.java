/*
 * Adds one string, a lost-password token, to the ServiceResponse fields; it stays null until
 * setLostPasswordToken is called.
 */
package com.pelvinex.checkout.vco.response.arm;

import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;

public class UserLostPasswordResponse extends ServiceResponse{

	private String lostPasswordToken;

	/**
	 * @return the lostPasswordToken
	 */
	public String getLostPasswordToken() {
		return lostPasswordToken;
	}

	/**
	 * @param lostPasswordToken the lostPasswordToken to set
	 */
	public void setLostPasswordToken(String lostPasswordToken) {
		this.lostPasswordToken = lostPasswordToken;
	}
	
}

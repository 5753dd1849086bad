/*
 * Holds one email id string, set only by the constructor.
 */
package com.talterel.mobile.common.access.nephos.model.cart.addresses;

public class Email {

	private String emailId;
	
	public Email(String emailId) {
		this.emailId = emailId;
	}
}

/*
 * Holds a phone number with a publish flag, both set by the constructor and later replaceable
 * through the two setters; nothing here reads them back.
 */
package com.talterel.mobile.common.access.nephos.model.cart.addresses;

public class Phone {
	
	private String number;
	private boolean publish;
	
	public Phone(String number, boolean publish) {
		this.number = number;
		this.publish = publish;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}
	
}

/*
 * A phone number and its publish flag, with both getters and setters.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class Phones {

	private String number;
	private boolean publish;

	public String getNumber() {
		return number;
	}

	public boolean isPublish() {
		return publish;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}

}

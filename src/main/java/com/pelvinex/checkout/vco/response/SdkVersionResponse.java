/*
 * Holds a single MessageHolder for Android under the android property, with a getter and setter.
 */
package com.pelvinex.checkout.vco.response;

import com.pelvinex.internal.MessageHolder;

public class SdkVersionResponse {

	private MessageHolder android;

	public MessageHolder getAndroid() {
		return android;
	}

	public void setAndroid(MessageHolder android) {
		this.android = android;
	}

}

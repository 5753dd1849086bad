/*
 * Lists attribute ids for Code128CBarcode, and each index constant gives one entry's position in
 * that array.
 */
package com.talterel.mobile.common;

public final class R$styleable {
	public static final int[] Code128CBarcode = {
			0x010100af, 0x7f0100d2
	};
	public static final int Code128CBarcode_android_gravity = 0;
	public static final int Code128CBarcode_maxScale = 1;
}

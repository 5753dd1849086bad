/*
 * Holds the integer attribute id that the maxScale entry refers to.
 */
package com.talterel.mobile.common;

public final class R$attr {
	public static final int maxScale = 0x7f0100d2;
}

/*
 * Holds one merge flag, false by default, changed only through setMergeCart.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class MergeCart {
	
	private boolean mergeCart = false;

	public void setMergeCart(boolean mergeCart) {
		this.mergeCart = mergeCart;
	}
	
}

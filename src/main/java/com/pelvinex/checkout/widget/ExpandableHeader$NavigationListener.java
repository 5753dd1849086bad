/*
 * Callbacks for taps on ExpandableHeader's left and right navigation buttons.
 */
package com.pelvinex.checkout.widget;

public interface ExpandableHeader$NavigationListener {
	public void leftNavPressed();

	public void rightNavPressed();
}

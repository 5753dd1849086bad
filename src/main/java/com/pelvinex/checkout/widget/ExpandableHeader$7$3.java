/*
 * Posted by ExpandableHeader$7 on each animation frame to request layout of the header's root
 * layout.
 */
package com.pelvinex.checkout.widget;

final class ExpandableHeader$7$3 implements Runnable {
	private ExpandableHeader$7 outer;

	ExpandableHeader$7$3(ExpandableHeader$7 exp$7) {
		this.outer = exp$7;
	}

	public final void run() {
		outer.header.mRootLayout.requestLayout();
	}
}

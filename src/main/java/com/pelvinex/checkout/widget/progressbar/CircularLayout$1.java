/*
 * Runnable that CircularLayout posts with a delay; running it starts the stored ObjectAnimator for
 * the circular reveal.
 */
package com.pelvinex.checkout.widget.progressbar;

import android.animation.ObjectAnimator;

final class CircularLayout$1 implements Runnable {
	private ObjectAnimator animator;
	private CircularLayout layout;
	CircularLayout$1(CircularLayout layout, ObjectAnimator animator) {
		this.layout = layout;
		this.animator = animator;
	}
	
	public final void run() {
		animator.start();
	}
}

package com.pelvinex.checkout.widget.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CircularLayout$4 extends AnimatorListenerAdapter {
	private CircularLayout layout;
	
	CircularLayout$4(CircularLayout layout) {
		this.layout = layout;
	}
	
	public final void onAnimationEnd(Animator animation) {
		// Hidden, not removed: each reveal leaves another GONE child in the layout.
		layout.view.setVisibility(View.GONE);
	}

}

package com.pelvinex.checkout.widget.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class CircularLayout$4 extends AnimatorListenerAdapter {
	private CircularLayout layout;
	
	CircularLayout$4(CircularLayout layout) {
		this.layout = layout;
	}
	
	public final void onAnimationEnd(Animator animation) {
		// Hide the revealed child and detach it from its parent once the reveal ends.
		layout.view.setVisibility(View.GONE);
		if (layout.view.getParent() instanceof ViewGroup) {
			((ViewGroup) layout.view.getParent()).removeView(layout.view);
		}
	}

}

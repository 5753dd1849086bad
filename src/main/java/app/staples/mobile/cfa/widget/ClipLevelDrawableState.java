/*
 * Constant state shared between ClipLevelDrawable instances. Given an original state, the
 * constructor clones the original's wrapped drawable through that drawable's own constant state,
 * using resources when supplied, and makes the new owner its callback. Both flags start as true
 * because the owner only hands out this state after it has found a constant state.
 */
package app.staples.mobile.cfa.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class ClipLevelDrawableState extends Drawable.ConstantState {
	Drawable drawable; // the actual drawable to clip
	boolean constantStateChecked; // whether the drawable's constant state was looked up
	boolean hasConstantState; // whether the drawable has a constant state
	int changingConfigurations;

	ClipLevelDrawableState(ClipLevelDrawableState orig,
			ClipLevelDrawable owner,
			Resources resources) {
		if (orig != null) {
			if (resources != null) {
				drawable = orig.drawable
						.getConstantState().newDrawable(resources);
			} else {
				drawable = orig.drawable
						.getConstantState().newDrawable();
			}
			drawable.setCallback(owner);
			hasConstantState = true;
			constantStateChecked = true;
		}
	}

	public final Drawable newDrawable() {
		return new ClipLevelDrawable(this, null, (byte) 0);
	}

	public final Drawable newDrawable(Resources resources) {
		return new ClipLevelDrawable(this, resources, (byte) 0);
	}

	public final int getChangingConfigurations() {
		return changingConfigurations;
	}
}

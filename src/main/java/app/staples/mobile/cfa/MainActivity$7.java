/*
 * Animation listener tied to the activity's animatedView. It makes the view visible when the
 * animation starts and INVISIBLE, not GONE, when it ends, so the view keeps its layout space.
 * Repeats are ignored.
 */
package app.staples.mobile.cfa;

import android.view.View;
import android.view.animation.Animation;

final class MainActivity$7 implements Animation.AnimationListener {
	MainActivity$7(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
	@Override
	public void onAnimationStart(Animation animation) {
		activity.animatedView.setVisibility(View.VISIBLE);
	}
	
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animatedView.setVisibility(View.INVISIBLE);
    }
	
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

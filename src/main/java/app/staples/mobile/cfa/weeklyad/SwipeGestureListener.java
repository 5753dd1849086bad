/*
 * Turns a fast horizontal fling on the weekly ad list into a move to the previous or next category
 * tab of the owning fragment, leaving the fragment's tab-change listener to load the new tab.
 */
package app.staples.mobile.cfa.weeklyad;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WeeklyAdListFragment fragment;

    SwipeGestureListener(WeeklyAdListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Claiming the down event lets the detector follow the gesture through to onFling.
        return true;
    }

    // A mostly horizontal fast swipe switches to the neighbouring tab
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: velocityX -800 and velocityY 300 passes, since 800 exceeds 600, and the
        // negative speed moves to the next tab unless the current one is the last.
        if(Math.abs(velocityX) > Math.abs(velocityY) * 2f) {
            if(velocityX > 500f && this.fragment.tabIndex > 0) {
                fragment.tabHost.setCurrentTab(this.fragment.tabIndex - 1);
                return true;
            }

            if(velocityX < -500f && this.fragment.tabIndex < this.fragment.categoryTreeIds.size() - 1) {
                fragment.tabHost.setCurrentTab(this.fragment.tabIndex + 1);
                return true;
            }
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}

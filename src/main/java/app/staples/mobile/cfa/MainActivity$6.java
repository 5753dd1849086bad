/*
 * Runnable that replaces the splash screen with the main layout. It hides R.id.splash_screen with
 * GONE and shows R.id.main_layout.
 */
package app.staples.mobile.cfa;

import android.view.View;

import app.staples.R;

final class MainActivity$6 implements Runnable {
    /*
     Change the splash screen.
     */
	MainActivity$6(MainActivity activity) {
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void run() {
		View splashScreenView = activity.findViewById(R.id.splash_screen);
        // Both views must exist in the activity's layout, or findViewById returns null and this
        // call throws.
        splashScreenView.setVisibility(View.GONE);

        View mainView = activity.findViewById(R.id.main_layout);
        mainView.setVisibility(View.VISIBLE);
	}
   }

/*
 * Dialog button handler that finishes the activity only when finishOnClose was true at
 * construction. With false, the click has no effect of its own.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$32 implements DialogInterface.OnClickListener {
	MainActivity$32(MainActivity activity, boolean finishOnClose) {
		this.activity = activity;
		this.finishOnClose = finishOnClose;
	}
	final MainActivity activity;
    final boolean finishOnClose;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (finishOnClose) {
            activity.finish();
        }
    }
  }

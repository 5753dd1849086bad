/*
 * Dialog button handler that asks MainActivity.retryConnection to retry for this activity. Its
 * boolean result decides whether the activity stays open.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$28 implements DialogInterface.OnClickListener {
	MainActivity$28(MainActivity activity) {
		this.activity = activity;
	}
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
         // The activity finishes only when retryConnection returns false.
         if (!MainActivity.retryConnection(activity)) {
             activity.finish();
         }
	}
}

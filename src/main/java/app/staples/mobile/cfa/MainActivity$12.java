/*
 * Dialog button handler that runs the activity's pendingAction. The field is read at click time,
 * not when this handler is built.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$12 implements DialogInterface.OnClickListener {
	MainActivity$12(MainActivity activity) {
		this.activity = activity;
	}
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingAction.execute();
    }
}

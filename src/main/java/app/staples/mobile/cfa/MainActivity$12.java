package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$12 implements DialogInterface.OnClickListener {
	MainActivity$12(MainActivity acb) {
		activity = acb;
	}
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Runs the activity's pendingAction, which must be set before this click.
        activity.pendingAction.execute();
    }
}

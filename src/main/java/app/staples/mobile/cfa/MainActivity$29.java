/*
 * Dialog button handler whose onClick is empty. MainActivity$30 uses it as the OK button of its
 * email-sent dialog.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$29 implements DialogInterface.OnClickListener {
	 MainActivity$29(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

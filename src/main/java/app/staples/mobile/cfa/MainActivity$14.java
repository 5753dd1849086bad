/*
 * Dialog button handler whose onClick is empty. A click does nothing beyond what the dialog itself
 * does.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$14 implements DialogInterface.OnClickListener {
	MainActivity$14(MainActivity activity) {
		this.activity = activity;
	}
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

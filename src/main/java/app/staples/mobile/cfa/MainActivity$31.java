/*
 * Dialog button handler whose onClick is empty. Any effect of the click comes from the dialog
 * itself.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$31 implements DialogInterface.OnClickListener {
	 MainActivity$31(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
  }

/*
 * Dialog button handler whose onClick is empty. The click has no effect of its own beyond the
 * dialog's.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$23 implements DialogInterface.OnClickListener {
	 MainActivity$23(MainActivity activity) {
		 this.activity = activity;
	}
	 final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
    }
}

/*
 * Public dialog button handler whose onClick is empty. It serves where a button needs a listener
 * but no action.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

public final class MainActivity$4 implements DialogInterface.OnClickListener {
	 public MainActivity$4(MainActivity activity) {
		 this.activity = activity;
	}

	final MainActivity activity;
     @Override
     public final void onClick(DialogInterface dialog, int which) {
     }
}

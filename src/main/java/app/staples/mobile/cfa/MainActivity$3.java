/*
 * Dialog button handler that opens the URL captured at construction through the activity's
 * openUrl. The dialog and the clicked button are ignored.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

public final class MainActivity$3 implements DialogInterface.OnClickListener {
	 public MainActivity$3(MainActivity activity, String url) {
		 this.activity = activity;
		 this.url = url;
    }

	final MainActivity activity;
    final String url;
	
     @Override
     public final void onClick(DialogInterface dialog, int which) {
            activity.openUrl(url);
     }
}

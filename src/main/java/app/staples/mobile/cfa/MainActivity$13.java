/*
 * Dialog button handler that passes the URL captured at construction to MainActivity.launchUpdate
 * with false as the flag. MainActivity$15 does the same with true.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$13 implements DialogInterface.OnClickListener {
	MainActivity$13(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
    final MainActivity activity;
    final String url;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.launchUpdate(activity,  url, false);
    }
}

/*
 * Dialog button handler that calls MainActivity.launchUpdate with the captured URL and true as the
 * flag. It is the counterpart of MainActivity$13, which passes false.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;

final class MainActivity$15 implements DialogInterface.OnClickListener {
	MainActivity$15(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	final MainActivity activity;
    final String url;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	MainActivity.launchUpdate(activity, url, true);
    }
}

/*
 * Dialog button handler that opens the phone dialer with a fixed number filled in.
 */
package app.staples.mobile.cfa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.crittercism.app.Crittercism;

final class MainActivity$5 implements DialogInterface.OnClickListener {
	MainActivity$5(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1 (800) 555-0100"));
        // ACTION_DIAL only opens the dialer. If no app handles it, startActivity throws; the
        // exception is logged to Crittercism instead of crashing.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }
}

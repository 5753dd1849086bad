package app.staples.mobile.cfa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.crittercism.app.Crittercism;

final class MainActivity$5 implements DialogInterface.OnClickListener {
	MainActivity$5(MainActivity acb) {
		activity = acb;
	}
	final MainActivity activity;
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Opens the dialer with the number filled in rather than calling; a failure to start is
		// logged, not thrown.
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:1 (800) 555-0100"));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }
}

/*
 * Dialog button handler that sends the user to the system network settings and closes the
 * activity.
 */
package app.staples.mobile.cfa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

final class MainActivity$27 implements DialogInterface.OnClickListener {
    MainActivity$27(MainActivity activity) {
        this.activity = activity;
      }
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which)
      {
        // Without a mobile network Wi-Fi settings open,
        // otherwise wireless settings. The activity finishes either way.
        if (((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null) {
          activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
          activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        // finish runs right after the settings screen is launched, so this activity does not
        // remain waiting behind it.
        activity.finish();
      }
    }

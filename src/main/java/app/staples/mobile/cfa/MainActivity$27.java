package app.staples.mobile.cfa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

final class MainActivity$27 implements DialogInterface.OnClickListener {
    MainActivity$27(MainActivity acb) {
        activity = acb;
      }
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        // Network type 0 is ConnectivityManager.TYPE_MOBILE; without it Wi-Fi settings open,
        // otherwise wireless settings. The activity finishes either way.
        if (((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(0) == null) {
          activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        } else {
          activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }
        activity.finish();
      }
    }

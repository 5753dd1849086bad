package app.staples.mobile.cfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public final class ConnectivityReceiver
  extends BroadcastReceiver
{
  final MainActivity activity;
  
  public ConnectivityReceiver(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // A broadcast without the extra counts as online, because the default is false. The second
    // check keeps the offline view from being shown twice.
    if ((intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) && (!MainActivity.isShowingOffline(this.activity))) {
      MainActivity.showOffline(this.activity);
    }
  }
}

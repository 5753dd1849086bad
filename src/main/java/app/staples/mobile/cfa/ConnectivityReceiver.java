package app.staples.mobile.cfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver
  extends BroadcastReceiver
{
  final MainActivity activity;
  
  public ConnectivityReceiver(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // A broadcast without the extra counts as offline, because the default is true. The second
    // check keeps the offline view from being shown twice.
    if ((paramIntent.getBooleanExtra("noConnectivity", true)) && (!MainActivity.isShowingOffline(this.activity))) {
      MainActivity.showOffline(this.activity);
    }
  }
}

package app.staples;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

/**
 * Logs the extras of notification-click broadcasts and ignores every other action.
 */
public class XtifyEventReceiver extends BroadcastReceiver
{

  /**
   * Logs each extra's key and value. msgExtras must not be null.
   */
  public void printBundle(Bundle msgExtras)
  {
    Set<String> set = msgExtras.keySet();
    Iterator<String> iter = set.iterator();
    while (iter.hasNext())
    {
      String key = (String) iter.next();
      Log.d("", " key " + key);
      Object obj = msgExtras.get(key);
      if (obj instanceof String)
      {
        Log.d("", " key " + key + " val " + (String) obj);
      }
      else
      {
        Log.d("", " key " + key + " val " + obj);
      }
    }
  }
  /**
   * Listen for NCK event
   */
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    // Putting the constant first means a null action simply fails to match.
    if ("com.xtify.sdk.EVENT_NCK".equals(action))
    {
      Log.d(XtifyEventReceiver.class.getName(), "Notification clicked.");
      printBundle(intent.getExtras());
    }
  }
}

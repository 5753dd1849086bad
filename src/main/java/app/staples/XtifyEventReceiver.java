/*
 * Listens for the Xtify notification-clicked broadcast and logs every extra it carries, keeping no
 * state.
 */
package app.staples;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

public class XtifyEventReceiver extends BroadcastReceiver
{

  /**
   * Walks each key of the bundle, logging it alone and then with its value. Both branches give the
   * same text, because concatenation prints a String and any other object alike. msgExtras must
   * not be null, or keySet throws.
   */
  public void printBundle(Bundle msgExtras)
  {
    Set<String> set = msgExtras.keySet();
    Iterator<String> iter = set.iterator();
    while (iter.hasNext())
    {
      String key = iter.next();
      Log.d("", " key " + key);
      Object value = msgExtras.get(key);
      if (value instanceof String)
      {
        Log.d("", " key " + key + " val " + (String) value);
      }
      else
      {
        Log.d("", " key " + key + " val " + value);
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
    if ("com.xtify.sdk.EVENT_NCK".equals(action))
    {
      Log.d(XtifyEventReceiver.class.getName(), "Notification clicked.");
      printBundle(intent.getExtras());
    }
  }
}

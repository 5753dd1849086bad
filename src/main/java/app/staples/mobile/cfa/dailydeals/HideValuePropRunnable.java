/*
 * Hides the fragment's store value-prop bar when run; the pickup switch posts it three seconds
 * after naming the chosen store.
 */
package app.staples.mobile.cfa.dailydeals;

import android.view.View;

final class HideValuePropRunnable
  implements Runnable
{
  final DailyDealsFragment fragment;

  HideValuePropRunnable(DailyDealsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    fragment.valuePropBar.setVisibility(View.GONE);
  }
}

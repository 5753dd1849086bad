package app.staples.mobile.cfa.dailydeals;

import android.support.v7.widget.GridLayoutManager;

// The first item spans both columns of the grid.
final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup
{
  /**
   * The fragment argument is not kept, and spans depend only on position.
   */
  HeaderSpanLookup(DailyDealsFragment fragment)
  {
  }

  @Override
  public final int getSpanSize(int position)
  {
    int spans;
    switch (position)
    {
    case 0:
    	spans = 2;
      break;
    default:
    	spans = 1;
    }
    return spans;
  }
}

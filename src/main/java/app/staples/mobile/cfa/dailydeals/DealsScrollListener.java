/*
 * Hides the fragment's store value-prop bar once the list scrolls down past its second item, and
 * shows it again when scrolling up reaches the top. The pickup switch adds this listener only
 * while that bar is shown.
 */
package app.staples.mobile.cfa.dailydeals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DealsScrollListener extends RecyclerView.OnScrollListener
{
  final DailyDealsFragment fragment;

  DealsScrollListener(DailyDealsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);

    int firstVisiblePosition;

    if (fragment.gridMode)
      firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    else {
      firstVisiblePosition = ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    // A dy of 0 takes the else branch, so the bar also reappears whenever position 0 is first
    // visible.
    if (dy > 0) {
      if (firstVisiblePosition > 1)
        fragment.valuePropBar.setVisibility(View.GONE);
    }
    else if (firstVisiblePosition == 0)
      fragment.valuePropBar.setVisibility(View.VISIBLE);
  }
}

/*
 * Hides the store locator's map once the app bar is fully collapsed and shows it otherwise, by
 * adding each offset to the cached total scroll range.
 */
package app.staples.mobile.cfa.creditcard;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * Hides the map when the app bar is fully collapsed and shows it otherwise.
 */
final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final StoreLocatorFragment outerFragment;
    int lastTotalScrollRange;

    OffsetListener(StoreLocatorFragment outerFragment) {
        this.outerFragment = outerFragment;
        lastTotalScrollRange = -1;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A value of -1 marks the range as unread, so it is read on the first callback and then
        // reused.
        if (lastTotalScrollRange == -1) {
            lastTotalScrollRange = appBarLayout.getTotalScrollRange();
        }
        if ((lastTotalScrollRange + verticalOffset) == 0) {
            outerFragment.mapView.setVisibility(View.GONE);
        } else {
            outerFragment.mapView.setVisibility(View.VISIBLE);
        }
    }
}

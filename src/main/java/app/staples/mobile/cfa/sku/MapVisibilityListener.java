/*
 * Hides the store map once the app bar is fully collapsed and shows it otherwise.
 */
package app.staples.mobile.cfa.sku;

import android.support.design.widget.AppBarLayout;
import android.view.View;

final class MapVisibilityListener implements AppBarLayout.OnOffsetChangedListener {
	final StoreSelectorFragment owner;
	int cachedScrollRange;

	MapVisibilityListener(final StoreSelectorFragment owner) {
		this.owner = owner;
		cachedScrollRange = -1;
	}

	@Override
	public final void onOffsetChanged(final AppBarLayout appBarLayout,
			final int verticalOffset) {
		// The total scroll range is read once, on the first offset callback, and reused after
		// that.
		if (cachedScrollRange == -1) {
			cachedScrollRange = appBarLayout.getTotalScrollRange();
		}
		// No map view without Google Play services.
		if (owner.mapView == null) {
			return;
		}
		// The offset runs from 0 when expanded to minus the scroll range when collapsed; e.g. a
		// range of 400 and an offset of -400 sum to 0.
		if (cachedScrollRange + verticalOffset == 0) {
			owner.mapView.setVisibility(View.GONE);
		} else {
			owner.mapView.setVisibility(View.VISIBLE);
		}
	}
}

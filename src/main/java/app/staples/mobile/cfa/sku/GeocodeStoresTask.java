/*
 * Looks up coordinates for the stores in the fragment's adapter by geocoding each row's postal
 * address and writes them into the adapter rows. It then refreshes the list, redraws the markers
 * and hides the progress indicator.
 */
package app.staples.mobile.cfa.sku;

import android.location.Address;
import android.location.Geocoder;

import com.crittercism.app.Crittercism;

import java.util.List;

final class GeocodeStoresTask implements Runnable {
	final StoreSelectorFragment owner;
	GeocodeStoresTask(final StoreSelectorFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void run() {
		final int lastIndex = owner.storeAdapter.getItemCount() - 1;
		final Geocoder geocoder = new Geocoder(owner.activity);
		for (int index = 0; index < lastIndex; index ++) {
			final Store2 store = owner.storeAdapter.getStore(index);
			if (store != null) {
				// The address is built as street, city, state and zip, e.g. "1 Main St, Boston, MA
				// 02110".
				final String addr =
						store.address + ", " + store.city + ", " +
						store.state + " " + store.postalCode;
				try {
					// At most one result is requested; a failed lookup for one store is logged and
					// the loop moves on to the next.
					final List<Address> address = geocoder.getFromLocationName(addr, 1);
					if (address != null && !address.isEmpty()) {
						// Get the top result - hopefully the correct one.
						final Address location = address.get(0);
						final StoreListAdapter adapter = owner.storeAdapter;
						final double latitude = location.getLatitude();
						final double longitude = location.getLongitude();
						final Store2 item = adapter.stores.get(index);
						item.latitude = latitude;
						item.longitude = longitude;
						adapter.stores.set(index, item);
					}
				} catch (final Exception e) {
					Crittercism.logHandledException(e);
				}
			}
		}
		// Runs once after all lookups, so rows with no result keep their previous coordinates.
		owner.storeAdapter.notifyDataSetChanged();
		// Update marker position and boundaries.
		owner.updateMapMarkers();
		// Hide loading panel.
		owner.activity.hideProgressIndicator();
	}
}

package com.renvazo.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the network or GPS provider for one location fix and hands it to a LocationResult.
 */
public class MyLocation {

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	private LocationManager lm;
	private LocationResult locationResult;

	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			lm.removeUpdates(this);
			locationResult.gotLocation(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Returns false when no provider is enabled or location may not be read; the result is then
	 * never called.
	 */
	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		try {
			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			String provider = null;
			if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				provider = LocationManager.NETWORK_PROVIDER;
			else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
				provider = LocationManager.GPS_PROVIDER;
			if (provider == null)
				return false;
			lm.requestLocationUpdates(provider, 0, 0, listener, context.getMainLooper());
			return true;
		} catch (Exception e) {
			Log.e("MyLocation - getLocation", "Exception - " + e.toString());
			return false;
		}
	}
}

/*
 * Sets up the nearest store card's map once it is ready. It keeps the map on the holder, places a
 * marker at the store's coordinates and centres the camera there.
 */
package app.staples.mobile.cfa.cards;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import app.staples.mobile.cfa.store.StoreInfo;

final class StoreMapReadyCallback implements OnMapReadyCallback {
    final /*synthetic*/ HomeCardsAdapter outer;
    final /*synthetic*/ StoreInfo store;

    StoreMapReadyCallback(HomeCardsAdapter outer, StoreInfo storeInfo) {
      
        this.outer = outer;
        this.store = storeInfo;
    }

    public final void onMapReady(GoogleMap map) {
        // Initializing with the application context makes map factory classes such as
        // CameraUpdateFactory usable below.
        MapsInitializer.initialize(outer.context.getApplicationContext());
        outer.nearestStoreHolder.map = map;
        LatLng pos = new LatLng(this.store.latitude, this.store.longitude);
        map.addMarker(new MarkerOptions().position(pos));
        // Moves the camera to zoom level 10 without animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 10.0f));
    }
}

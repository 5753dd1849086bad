package app.staples.mobile.cfa.store;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.Address2;
import app.staples.mobile.cfa.widget.AddressListener;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.PlaceFieldView;

import com.crittercism.app.Crittercism;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.storesearch.Store;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreAddress;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreFeature;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreSearch;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Store finder screen. The search starts in onCreate, so results can arrive before or after the
 * map is ready. updateMarkers is called from both paths for that reason.
 */
public class StoreFragment extends Fragment implements
        View.OnClickListener,
        AddressListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback,
        Callback<StoreSearch> {

    private static final String TAG = StoreFragment.class.getSimpleName();

    // Maximum number of stores to bring into view range
    private static int maxVisibleStores = 5;
    // Approximation of Earth radius in kilometers
    private static double EARTH_RADIUS_KM = 6371;
    // Minimum horizontal and vertical span for map view
    private static double MIN_SPAN_LAT = 360 / (2 * Math.PI * EARTH_RADIUS_KM) * 5;
    // Maximum horizontal and vertical span for map view
    private static double MAX_SPAN_LAT = 360 / (2 * Math.PI * EARTH_RADIUS_KM) * 100;

    /* Google Map objects */
    private GoogleMap googleMap;
    private View mapLayout;
    private MapView mapView;
    private Marker selectedMarker;

    /* List view */
    private PlaceFieldView placeField;
    private ViewGroup listLayout;
    private RecyclerView recyclerView;
    private StoreViewHolder detailHolder;
    private ImageView viewModeButton;
    private View gotoHereButton;

    /* Data model */
    private StoreListAdapter adapter;
    private Location userLocation;
    private StoreInfo homeStore;
    /**
     * Holds a ViewMode constant. It starts at 0, which matches none of them, so the view-mode
     * button and map clicks do nothing until showStoreOnMap first sets MAP.
     */
    private int viewMode;
    private BitmapDescriptor selectedMarkerIcon;
    private BitmapDescriptor coldMarkerIcon;
    /**
     * When true and a home store exists, the search uses the home store's postal code, and that
     * store's marker is highlighted and shown first.
     */
    private boolean fromWeeklyAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromWeeklyAd = args.getBoolean("isFromWeeklyAd");
        }
        // Read once here; a later reassignment of the manager's homeStore is not seen by this
        // fragment.
        homeStore = StoreManager.getInstance(getActivity()).preferredStore;
        adapter = new StoreListAdapter(getActivity());
        // Runs before any view exists. When the response arrives, updateMarkers only draws if the
        // map has also loaded.
        searchStores();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Crittercism Breadcrumb
        Crittercism.leaveBreadcrumb("StoreFragment:onCreateView(): Displaying the Store screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.store_screen));

        // Inflate the main root layout
        ViewGroup root;
        // Without Play services the no-map layout is used, and mapLayout and mapView stay null;
        // map code below checks for that.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
            root = (ViewGroup) inflater.inflate(R.layout.store_fragment_map, container, false);
            root.setTag(this);
            mapLayout = root.findViewById(R.id.map_layout);
            listLayout = (ViewGroup) root.findViewById(R.id.list_layout);
            mapView = (MapView) root.findViewById(R.id.map);
            // The map's state travels in its own bundle under "mapState", the same key written in
            // onSaveInstanceState.
            Bundle mapState = savedState != null ? savedState.getBundle("mapState") : null;
            // MapView needs its host to forward lifecycle calls: onCreate here, and onResume,
            // onPause, onDestroy, onLowMemory and onSaveInstanceState below.
            mapView.onCreate(mapState);
            mapView.getMapAsync(StoreFragment.this);
        } else {
            root = (ViewGroup) inflater.inflate(R.layout.store_fragment_nomap, container, false);
            root.setTag(this);
        }

        // Create RecyclerView for store list
        recyclerView = (RecyclerView) root.findViewById(R.id.list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getActivity());
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listLayoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(listLayoutManager);
        // onClick receives these clicks, tells them apart by view id and reads the StoreInfo from
        // the clicked view's tag.
        adapter.onItemClickListener = this;

        // Create the stand-alone store detail view holder
        detailHolder = adapter.createViewHolder(root);
        // This holder sits directly in root, outside the RecyclerView, and shows one store at a
        // time. showStoreOnMap(null) re-shows the store held in its view's tag.
        root.addView(detailHolder.itemView);

        // Get page views
        placeField = (PlaceFieldView) root.findViewById(R.id.store_search);
        placeField.setStoreSearch(true);
        placeField.setPlaceFieldWatcher(this);
        viewModeButton = (ImageView) root.findViewById(R.id.view_mode);
        viewModeButton.setOnClickListener(this);
        gotoHereButton = root.findViewById(R.id.goto_here);

        // goto_here may be absent from the inflated layout, so it is only wired when found.
        if (gotoHereButton != null) {
            gotoHereButton.setOnClickListener(this);
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the view state of the map (position, zoom, etc.)
        if (mapView != null) {
            Bundle mapState = new Bundle();
            mapView.onSaveInstanceState(mapState);
            outState.putBundle("mapState", mapState);
        }
    }

    /**
     * Initialize Google Map when it's loaded.
     *
     * @param map The loaded Google Map.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // Initialize the Google Map
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Needs the location permission to be granted; the map throws a SecurityException
        // otherwise, so without it the device's location is not shown.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        UiSettings uiSettings = googleMap.getUiSettings();
        // The map's own location button and toolbar are hidden. goto_here re-runs the search
        // around the device location instead.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);

        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);

        // Apply the map markers and view range
        MapsInitializer.initialize(getActivity());
        // BitmapDescriptorFactory can only be used after MapsInitializer has run, so the icons are
        // built here rather than earlier.
        selectedMarkerIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        coldMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_store_cold);
        // Results may already be in the adapter if the search finished before the map loaded.
        updateMarkers();
    }

    /**
     * Draws the store markers and moves the camera. Does nothing until both results and the map
     * exist; whichever of onMapReady and success comes second does the work.
     */
    private void updateMarkers() {
        if (adapter.getItemCount() > 0) {
            // Initialize the Google Map store markers
            if (googleMap != null) {
                // Removes markers from an earlier search so repeated searches don't pile them up.
                // Each StoreInfo gets its new marker below.
                googleMap.clear();
                for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
                    StoreInfo store = adapter.getItem(i);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(store.latitude, store.longitude));

                    // Highlighted icons use a bottom-center anchor so the pin tip sits on the
                    // store; the cold icon is centered. selectMarker uses the same icon and anchor
                    // pairs.
                    if (homeStore != null && homeStore.storeNumber.equals(store.storeNumber) && fromWeeklyAd) {
                        markerOptions.icon(selectedMarkerIcon);
                        markerOptions.anchor(0.5f, 1.0f);
                    } else if (i == 0) {
                        markerOptions.icon(selectedMarkerIcon);
                        markerOptions.anchor(0.5f, 1.0f);
                    } else {
                        markerOptions.icon(coldMarkerIcon);
                        markerOptions.anchor(0.5f, 0.5f);
                    }

                    store.marker = googleMap.addMarker(markerOptions);

                    // Uses the same condition that picked the highlighted icon, so selectMarker
                    // can later cool this marker.
                    if (i == 0 || homeStore != null && homeStore.storeNumber.equals(store.storeNumber) && fromWeeklyAd) {
                        selectedMarker = store.marker;
                    }

                }

                // Determine map bounds and call newLatLngBounds()
                // These will depend on whether the source is the
                // user's current location or a search location.
                LatLngBounds bounds;
                // userLocation is null after a typed search, because onAddressSelected clears it.
                // The box is then fitted around the stores themselves; otherwise it is centered on
                // the device.
                if (userLocation == null) {
                    // Source is a search
                    double minLat = 90;
                    // Start at the opposite extremes so the first store sets all four values.
                    double minLng = 180;
                    double maxLat = -90;
                    double maxLng = -180;
                    // Only the first maxVisibleStores items (five) in list order decide the view;
                    // later stores still get markers but may fall outside it.
                    int numStores = Math.min(adapter.getItemCount(), maxVisibleStores);
                    for (int j = 0; j < numStores; ++j) {
                        StoreInfo store = adapter.getItem(j);
                        minLat = Math.min(minLat, store.latitude);
                        minLng = Math.min(minLng, store.longitude);
                        maxLat = Math.max(maxLat, store.latitude);
                        maxLng = Math.max(maxLng, store.longitude);
                    }
                    // Example: stores at latitudes 42.0 and 42.2 give a center of 42.1 and a
                    // half-span of 0.1, before padding and clamping.
                    double centerLat = (minLat + maxLat) / 2;
                    double centerLng = (minLng + maxLng) / 2;

                    // Fit the maxVisibleStores stores into a rectangle,
                    // but clamp the size to not exceed a 100km radius.
                    bounds = boundsAround(
                            centerLat,
                            centerLng,
                            (maxLat - minLat) / 2,
                            (maxLng - minLng) / 2);
                } else {
                    // Source is the user's current location
                    double ownLatitude = userLocation.getLatitude();
                    double ownLongitude = userLocation.getLongitude();
                    double maxDistLat = 0;
                    double maxDistLng = 0;

                    // Each half-span is the largest offset from the device, so a box centered on
                    // the device reaches the farthest of these stores. Example: stores 0.03° and
                    // 0.08° north give a latitude half-span of 0.08°.
                    int numStores = Math.min(adapter.getItemCount(), maxVisibleStores);
                    for (int j = 0; j < numStores; ++j) {
                        StoreInfo store = adapter.getItem(j);
                        double distLat = Math.abs(store.latitude - ownLatitude);
                        double distLng = Math.abs(store.longitude - ownLongitude);
                        maxDistLat = Math.max(maxDistLat, distLat);
                        maxDistLng = Math.max(maxDistLng, distLng);
                    }

                    // Fit the maxVisibleStores stores into a rectangle,
                    // but clamp the size to not exceed a 100km radius.
                    bounds = boundsAround(
                            ownLatitude,
                            ownLongitude,
                            maxDistLat,
                            maxDistLng);
                }

                // Show the map box
                int width = mapView.getWidth(), height = mapView.getHeight();
                // Before layout the MapView's size is 0. The camera is then left where it is
                // instead of being fitted into an empty area.
                if ((width > 0) && (height > 0)) {
                    // Padding is 0 here because boundsAround already adds a 10% border.
                    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0);
                    googleMap.moveCamera(update);
                }

                // homeStore is the manager's instance, not the adapter item, so the detail view
                // binds that object.
                if (fromWeeklyAd && homeStore != null) {
                    showStoreOnMap(homeStore);
                } else {
                    showStoreOnMap(adapter.getItem(0));
                }
            }
        }

    }

    /**
     * Overridden onResume method to return the action bar to the correct state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

        // Reset the action bar
        ActionBar.getInstance().setConfig(PageType.STORE);
        ActionBar.getInstance().setVisibility(View.VISIBLE);

        // Track state.
        Tracker.getInstance().trackStateForStoreFinder();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Compute an approximate bounding box around the given center and max
     * span, but clamp the size to no bigger than about 200km across and no
     * smaller than about 10km across. This is done because the map bounds
     * must not be degenerate (minimum 0km), and too big a map box isn't
     * helpful (100km is enough).
     *
     * @param lat     Latitude for the center of the box.
     * @param lng     Longitude for the center of the box.
     * @param spanLat Half of the latitude span.
     * @param spanLng Half of the longitude span.
     * @return The new bounding box.
     */
    private static LatLngBounds boundsAround(double lat, double lng, double spanLat, double spanLng) {
        // Scale down the longitude for the pseudo-Mercator projection at high latitudes.
        double cosLat = Math.cos(Math.PI / 180 * lat);

        // Apply a 10% border padding.
        spanLat *= 1.1;
        // Padding comes before clamping, so the limits below bound the final box. Example: a
        // half-span of 0.2° becomes 0.22°.
        spanLng *= 1.1;

        // Apply max and min limits.
        spanLat = Math.max(spanLat, MIN_SPAN_LAT);
        // MIN_SPAN_LAT is 5 km in degrees: 360 / (2π·6371) ≈ 0.00899°/km, so ≈ 0.045°.
        // MAX_SPAN_LAT is ≈ 0.899° (100 km). Longitude degrees shrink by cos(lat): at 42°, cos ≈
        // 0.743, so the minimum longitude half-span is ≈ 0.061°.
        spanLng = Math.max(spanLng, MIN_SPAN_LAT / cosLat);
        spanLat = Math.min(spanLat, MAX_SPAN_LAT);
        spanLng = Math.min(spanLng, MAX_SPAN_LAT / cosLat);

        // Create the bounds object.
        LatLng northeast = new LatLng(lat + spanLat, lng + spanLng);
        LatLng southwest = new LatLng(lat - spanLat, lng - spanLng);
        // LatLngBounds takes the southwest corner first, then the northeast.
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Anything at the top of this page to be cleared, close the view mode button
     */
    @Override
    public final void onCleared() {
        // The button stays hidden until an address is selected or a store is shown again.
        viewModeButton.setVisibility(View.GONE);
    }

    /**
     * A location was selected.
     *
     * @param address The selected place.
     */
    @Override
    public final void onAddressSelected(Address2 address) {
        // Execute the search.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.hideSoftKeyboard();
            // Read the typed text before the field is cleared below. It remains the search term if
            // the selected address has neither a postal code nor both city and state.
            String location = placeField.getText().toString();

            // Clear the place name field.  This stops it from broadcasting
            // additional changes, which can confuse the system.
            placeField.setText(null);

            // If a place has been selected, search with its zipcode or city
            if (address != null) {
                // A postal code is preferred over "city, state"; a city without a state falls back
                // to the typed text.
                if (address.postalCode != null) {
                    location = address.postalCode;
                } else if (address.city != null && address.state != null) {
                    location = address.city + ", " + address.state;
                }
            }

            viewModeButton.setVisibility(View.VISIBLE);
            // Clearing userLocation makes updateMarkers fit the map around the found stores rather
            // than the device.
            this.userLocation = null;
            Access.getInstance().getChapiAPI(true).storeSearch(location, this);
        }
    }

    /**
     * Searches around the manager's stored location and postal code. goto_here calls this to undo
     * a typed search, because it restores userLocation.
     */
    private void searchStores() {
        StoreManager storeManager = StoreManager.getInstance(getActivity());
        this.userLocation = storeManager.userLocation;
        String location = storeManager.postalCode;
        // userLocation is still taken from the manager above, so even this search centers the map
        // on the device when a location is known.
        if (fromWeeklyAd && homeStore != null) {
            Access.getInstance().getChapiAPI(true).storeSearch(homeStore.postalCode, this);
        } else {
            Access.getInstance().getChapiAPI(true).storeSearch(location, this);
        }
    }

    /**
     * Handle the response of a successful store search.  The results are loaded into the
     * list and shown on the map; if there are none, the "No stores" dialog is shown.
     */
    @Override
    public void success(StoreSearch model, Response response) {
        // We retrieve the store search results
        int numResults = 0;

        // getActivity() is null once the fragment is detached, so late responses are dropped. The
        // dialog and the MainActivity casts in onClick depend on a MainActivity host.
        if (getActivity() instanceof MainActivity) {
            if (model != null) {
                if (model.getStoreResult() != null) {
                    List<Store> results = model.getStoreResult().getStore();

                    // A missing or empty result list leaves the previous items in place and shows
                    // the no-stores dialog.
                    if (results != null && results.size() != 0) {
                        // Load the search results to the adapter
                        adapter.items.clear();
                        for (Store result : results) {
                            StoreInfo info = null;
                            if (result != null) {
                                // Coordinates come as longitude, latitude
                                List<Double> loc = result.getLoc();
                                // Stores without exactly two coordinates, or with a null one, are
                                // skipped rather than placed at 0,0.
                                if (loc != null && loc.size() == 2) {
                                    Double latitude = loc.get(1);
                                    Double longitude = loc.get(0);
                                    if (latitude != null && longitude != null) {
                                        String storeNumber = result.getStoreNumber();
                                        info = new StoreInfo();
                                        info.storeNumber = storeNumber;
                                        info.latitude = latitude;
                                        info.longitude = longitude;
                                        info.distance = result.getDis();

                                        // Join the feature names, one per line
                                        List<StoreFeature> storeFeatures = result.getStoreFeatures();
                                        // A null feature list leaves features null, and blank
                                        // names are skipped. Example: "Copy", "", "Fax" becomes
                                        // "Copy\nFax".
                                        if (storeFeatures == null) {
                                            info.features = null;
                                        } else {
                                            StringBuilder features = new StringBuilder();
                                            for (StoreFeature feature : storeFeatures) {
                                                if (!TextUtils.isEmpty(feature.getName())) {
                                                    if (features.length() > 0) {
                                                        features.append("\n");
                                                    }
                                                    features.append(feature.getName());
                                                }
                                            }
                                            info.features = features.toString();
                                        }

                                        StoreAddress storeAddress = result.getStoreAddress();
                                        if (storeAddress != null) {
                                            info.addressLine1 = storeAddress.getAddressLine1();
                                            info.addressLine2 = storeAddress.getAddressLine2();
                                            info.city = storeAddress.getCity();
                                            info.state = storeAddress.getState();
                                            info.country = storeAddress.getCountry();
                                            info.postalCode = storeAddress.getZip();
                                            info.phoneNumber = StoreInfo.formatPhone(storeAddress.getPhoneNumber());
                                            info.faxNumber = StoreInfo.formatPhone(storeAddress.getFaxNumber());
                                        }

                                        for (StoreHours hours : result.getStoreHours()) {
                                            // Days that StoreHours2 cannot parse are left out, so
                                            // dayHours can hold fewer than seven entries.
                                            StoreHours2 dayHours = StoreHours2.parseRange(hours.getDayName(), hours.getHours());
                                            if (dayHours != null) {
                                                info.dayHours.add(dayHours);
                                            }
                                        }
                                    }
                                }
                            }
                            if (info != null) {
                                adapter.items.add(info);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Counts only stores that passed the checks above. If none did, the dialog
                        // is shown even though the server returned results.
                        numResults = adapter.getItemCount();
                    }
                }
            }
            if (numResults > 0) {
                updateMarkers();
            } else {
                showNoStoresDialog();
            }
        }
    }

    /**
     * Called when a request fails.  Shows the "No stores" dialog.
     *
     * @param error Error Object
     */
    @Override
    public void failure(RetrofitError error) {
        // Report the failed request to Crittercism
        Crittercism.logHandledException(error);
        // The dialog needs a live activity; failures that arrive after detach are only logged.
        if (getActivity() instanceof MainActivity) {
            showNoStoresDialog();
            ApiError.getErrorMessage(error);
        }
    }

    /**
     * Display the "No stores to display" dialog
     */
    private void showNoStoresDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle(R.string.no_stores_title);
        alert.setMessage(R.string.no_stores_message);
        alert.setPositiveButton(R.string.no_stores_ok, null);

        alert.create().show();
    }

    /**
     * Highlight the specified marker and deselect the previous one.
     *
     * @param marker The store marker to be highlighted.
     */
    private void selectMarker(Marker marker) {
        // Deselect the previous marker
        if (selectedMarker != null) {
            // Matches updateMarkers: the cold icon is centered and the selected icon is anchored
            // at its bottom.
            selectedMarker.setIcon(coldMarkerIcon);
            selectedMarker.setAnchor(0.5f, 0.5f);
        }

        // Select the new marker
        marker.setIcon(selectedMarkerIcon);
        marker.setAnchor(0.5f, 1.0f);
        selectedMarker = marker;
    }

    /**
     * This override highlights the clicked marker, deselects the previously
     * selected one and shows the marker's store.
     *
     * @param marker The clicked marker.
     * @return Always false, to indicate that we do not have a special desire
     * about the marker click event
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Must run first, because the lookup below reads selectedMarker.
        selectMarker(marker);

        // Find the store at the marker's position
        LatLng markerPosition = selectedMarker.getPosition();
        double latitude = markerPosition.latitude;
        double longitude = markerPosition.longitude;
        int position = -1;
        for (int i = 0, count = adapter.items.size(); i < count; i++) {
            StoreInfo info = adapter.items.get(i);
            // Exact double comparison works because each marker was created from these same
            // coordinates. Stores that share a position resolve to the first one in the list.
            if (info.latitude == latitude && info.longitude == longitude) {
                position = i;
                break;
            }
        }
        showStoreOnMap(adapter.getItem(position));

        // Returning false keeps the map's default behavior of centering on the marker and opening
        // its info window.
        return false;
    }

    @Override
    public void onMapClick(LatLng location) {
        // On-map-click event causes to redraw the store on-map window.
        switch (viewMode) {
            // In MAP mode a map click does nothing. In DETAIL or LIST it returns to map mode with
            // the last shown store.
            case ViewMode.DETAIL:
            case ViewMode.LIST: {
                showStoreOnMap(null);
                break;
            }
        }
    }

    /**
     * Update quick info on focused store after store-click or
     * list-item-click.
     *
     * @param storeInfo Store info object.
     */
    private void showStoreOnMap(StoreInfo storeInfo) {
        // null means re-show the current store, taken from the detail view's tag.
        if (storeInfo == null)
            storeInfo = (StoreInfo) detailHolder.itemView.getTag();

        if (mapLayout != null) {
            mapLayout.setVisibility(View.VISIBLE);
        }

        listLayout.setVisibility(View.GONE);
        detailHolder.itemView.setVisibility(View.VISIBLE);
        adapter.bindItem(detailHolder, storeInfo, false);
        viewModeButton.setImageResource(R.drawable.ic_view_list_black);
        viewModeButton.setVisibility(View.VISIBLE);
        gotoHereButton.setVisibility(View.VISIBLE);
        // Every return to map mode passes through here, which also shows the view-mode and
        // goto_here buttons.
        viewMode = ViewMode.MAP;
    }

    /**
     * Place a phone call.
     *
     * @return true if we started an activity for the phone call
     */
    private boolean callStore(StoreInfo info) {
        // Validate the input
        if (info == null) return false;
        String phoneNumber = info.phoneNumber;
        // With no number there is nothing to dial; onClick ignores the result either way.
        if (phoneNumber == null || phoneNumber.isEmpty()) return false;

        // Create the intent to dial the phone (not directly).
        Intent phoneIntent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));

        // Fire the intent.
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            startActivity(phoneIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Report the caught exception to Crittercism
            Crittercism.logHandledException(e);
            // Say no phone app is installed
            ((MainActivity) getActivity()).showMessage(R.string.store_no_phone, false);
            return false;
        }
    }

    /**
     * Open directions to the store chosen.
     *
     * @return true if we started an activity for directions to the store
     */
    private boolean openDirections(StoreInfo info) {
        // Validate the input
        if (info == null) return false;

        // Create the intent to show directions to the store.
        String format = "http://maps.google.com/maps?&daddr=%f,%f(Acme%%20%%23%s)";
        // Locale.ENGLISH makes %f use a period as the decimal point; in a comma locale the
        // coordinates would not parse. %% gives a literal percent, so the label is percent-encoded
        // in the URI.
        String location = String.format(Locale.ENGLISH, format, info.latitude, info.longitude, info.storeNumber);
        Uri mapQuery = Uri.parse(location);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapQuery);

        // Fire the intent.
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // The first attempt targets the maps app's activity directly. If that is missing, a plain
        // ACTION_VIEW lets any app that handles the URI open it.
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            // Report the caught exception to Crittercism
            Crittercism.logHandledException(e);
            mapIntent = new Intent(Intent.ACTION_VIEW, mapQuery);
            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException e2) {
                // Report the caught exception to Crittercism
                Crittercism.logHandledException(e2);
                // Say no maps app is installed
                ((MainActivity) getActivity()).showMessage(R.string.store_no_maps, false);

                return false;
            }
        }

        return true;
    }

    /**
     * The main click handler for the fragment.
     *
     * @param view Button clicked by user.
     */
    @Override
    public void onClick(View view) {
        // The "view mode" button toggles between the map mode and
        // the list mode.
        switch (view.getId()) {
            case R.id.view_mode: {
                try {
                    // The catch below covers this whole switch. A ClassCastException from the
                    // LayoutParams cast (listLayout's parent must be a LinearLayout) is only
                    // logged.
                    switch (viewMode) {
                        case ViewMode.MAP: {
                            // Changing to list view mode.
                            // Show the scrolling list, which is about 3/4 of the screen tall.
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);

                            int screenHeight = size.y;
                            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
                            // Multiplying before dividing keeps integer precision: a 1920 px
                            // screen gives 1440 px.
                            listParams.height = screenHeight * 3 / 4;
                            listLayout.setLayoutParams(listParams);
                            listLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            detailHolder.itemView.setVisibility(View.GONE);
                            viewModeButton.setImageResource(R.drawable.ic_map_black);
                            viewModeButton.setVisibility(View.VISIBLE);
                            gotoHereButton.setVisibility(View.GONE);
                            viewMode = ViewMode.LIST;

                            // Track state.
                            Tracker.getInstance().trackStateForStoreResults();

                            break;
                        }
                        case ViewMode.LIST: {
                            // Return from list mode to map mode
                            showStoreOnMap(null);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Report the caught exception to Crittercism
                    Crittercism.logHandledException(e);
                }

                break;
            }

            // Re-running searchStores restores the manager's userLocation, so the map centers on
            // the device again.
            case R.id.goto_here: {
                // Go To Here button: reset location in store results page
                // That is, reset the searched store results as current location.
                searchStores();
                break;
            }

            case R.id.store_item: {
                // User tapped a store either in the list or on the map
                Object tagObject = view.getTag();
                if (tagObject instanceof StoreInfo) {
                    StoreInfo info = (StoreInfo) tagObject;
                    switch (viewMode) {
                        // Opens the full detail view. The view-mode and goto_here buttons stay
                        // hidden until a map click returns to map mode.
                        case ViewMode.MAP: {
                            // Switch to the standalone full-page store detail view.
                            StoreInfo storeInfo = info;
                            if (storeInfo == null)
                                storeInfo = (StoreInfo) detailHolder.itemView.getTag();
                            if (mapLayout != null) {
                                mapLayout.setVisibility(View.VISIBLE);
                            }
                            listLayout.setVisibility(View.GONE);
                            detailHolder.itemView.setVisibility(View.VISIBLE);
                            adapter.bindItem(detailHolder, storeInfo, true);
                            viewModeButton.setVisibility(View.GONE);
                            gotoHereButton.setVisibility(View.GONE);
                            viewMode = ViewMode.DETAIL;

                            // Track state.
                            Tracker.getInstance().trackStateForStoreDetail();

                            break;
                        }

                        case ViewMode.LIST: {
                            // The user tapped a store in the list; show it on the map
                            selectMarker(info.marker);
                            showStoreOnMap(info);

                            // Redraw the map window centered on the store.
                            double lat = info.latitude;
                            double lng = info.longitude;
                            CameraUpdate rStoreLocation = CameraUpdateFactory.newLatLng(new LatLng(lat, lng));
                            // newLatLng only recenters the map and keeps the current zoom.
                            googleMap.animateCamera(rStoreLocation);
                            break;
                        }
                    }
                }
                break;
            }

            case R.id.weekly_ad_link: {
                // User tapped the "View Weekly Ad" link.
                Object tagObject = view.getTag();
                if (tagObject instanceof StoreInfo) {
                    StoreInfo info = (StoreInfo) tagObject;
                    Tracker.getInstance().trackActionForStoreLocatorWeeklyAd(info.storeNumber);
                    ((MainActivity) getActivity()).openStoreDetail(info.storeNumber, null, false);
                    StoreManager storeManager = StoreManager.getInstance(getActivity());
                    if (storeManager != null) {
                        Member member = SessionManager.getCachedMember();
                        Access access = Access.getInstance();
                        // The member profile is reloaded after the save only for a signed-in,
                        // non-guest member, but the store is saved for everyone.
                        if (member != null && !access.isGuestLogin()) {
                            storeManager.saveStore(info, new StoreFragmentSessionCallback(StoreFragment.this));
                        }
                        storeManager.saveStore(info);
                        DailyDeals.pages = null;
                    }
                }
                break;
            }

            case R.id.call_store: {
                // User tapped the "Call Store" link.
                Object tagObject = view.getTag();
                if (tagObject instanceof StoreInfo) {
                    StoreInfo info = (StoreInfo) tagObject;

                    // Track state.
                    Tracker.getInstance().trackActionForCallStore(info.storeNumber);

                    callStore(info);
                }
                break;
            }
            case R.id.directions: {
                // User tapped the "Get Directions" link.
                Object tagObject = view.getTag();
                if (tagObject instanceof StoreInfo) {
                    StoreInfo info = (StoreInfo) tagObject;

                    // Track state.
                    Tracker.getInstance().trackActionForStoreDirections(info.storeNumber);

                    openDirections(info);
                }
                break;
            }
        }
    }
}

package app.staples.mobile.cfa.creditcard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.weeklyad.WeeklyAdByCategoryFragment;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.Address2;
import app.staples.mobile.cfa.widget.AddressListener;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.PlaceFieldView;
import app.staples.mobile.cfa.widget.StoreFeaturePanelDialog;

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
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreFeatures;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists stores near a postal code, a searched place or the user's location, shows them on a map
 * and in a list, and lets the user pick the preferred store. It is the Retrofit callback for every
 * search it starts, so results may arrive before or after the view and map exist.
 */
public class StoreLocatorFragment extends Fragment implements
        View.OnClickListener,
        AddressListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback,
        Callback<StoreLocator> {

    // Tag for debugging purposes
    private static final String TAG = StoreLocatorFragment.class.getSimpleName();

    // Number of nearest stores to fit in the map view
    private static int maxMarkers = 5;
    // Earth's radius in kilometers
    private static double earthRadiusKm = 6371;
    // Minimum margin around the map center, in degrees (about 5 km)
    private static double minSpanDegrees = 360 / (earthRadiusKm * 2 * Math.PI) * 5;
    // Maximum margin around the map center, in degrees (about 100 km)
    private static double maxSpanDegrees = 360 / (earthRadiusKm * 2 * Math.PI) * 100;

    // Set when a store is chosen after coming here from the My Store alert
    public static boolean storeSelectedFromAlert = false;
    // Hosting activity
    MainActivity activity;
    // If true, feature list has been selected by user, filter the store results 
    private boolean featureFilterActive = false;
    // If true, this screen was opened from the My Store alert
    boolean fromMyStoreAlert = false;
    // Map view that draws the markers on it
    MapView mapView;
    // Google Map wrapper
    private GoogleMap googleMap;
    // Icon for current store
    private BitmapDescriptor selectedStoreIcon;
    // Icon for all stores other than current store
    private BitmapDescriptor storeIcon;
    // The marker of current store
    private Marker selectedMarker;
    // The preferred store number
    private String storeNumber;
    // User's last location
    private Location userLocation;
    // The view that displays list of stores
    private RecyclerView recyclerView;
    // Dialog for presenting store feature filters   
    private StoreFeaturePanelDialog filterDialog;
    // List of features that are selected as the filter
    private List<String> selectedFeatures;
    // List of stores found in recent search
    private List<StoreInformation> stores;
    // Optional postal code to search around
    private String postalCode;
    // Search text field
    private PlaceFieldView searchField;
    /**
     * Collapsing app bar that holds the map; OffsetListener hides the map once the bar is fully
     * collapsed.
     */
    private AppBarLayout appBarLayout;
    /**
     * Created in onCreate, before any view, because the search started there can return results
     * that need somewhere to go.
     */
    private StoreSelectorAdapter storeAdapter;

    /**
     * Initializes the member Arguments for this fragment.
     *
     * @param postalCode     - optional postal code
     * @param storeNumber    - store number
     * @param fromMyStoreAlert - if true, store selections should return back to alerts
     */
    public final void setStoreArguments(String postalCode, String storeNumber, boolean fromMyStoreAlert) {
        // Keys must match those read back in onCreate. Call this before the fragment is added,
        // since setArguments is rejected once the fragment is active.
        Bundle args = new Bundle();
        args.putString("storeNumber", storeNumber);
        args.putString("postalCode", postalCode);
        args.putBoolean("isFromMyStoreAlert", fromMyStoreAlert);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for later callbacks; loadStores does nothing while this is null.
        activity = (MainActivity) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            storeNumber = args.getString("storeNumber");
            postalCode = args.getString("postalCode");
            fromMyStoreAlert = args.getBoolean("isFromMyStoreAlert");
        }
        storeAdapter = new StoreSelectorAdapter(activity);

        selectedFeatures = new ArrayList<>();

        stores = new ArrayList<>();
        // Starts the search before the view exists; success checks recyclerView for null and
        // updateMapMarkers waits for the map.
        loadStores();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("StoreLocatorFragment:onCreateView(): Displaying the Store Locator screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.store_locator_title));

        final int LAYOUT = R.layout.store_selector_fragment;

        View view = inflater.inflate(LAYOUT, container, false);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        ImageView myLocationButton = (ImageView) view.findViewById(R.id.go_to_current_location);
        myLocationButton.setOnClickListener(this);
        // offset listener used to show and hide MapView along with scrolling content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removing the outline provider drops the app bar's elevation shadow.
            appBarLayout.setOutlineProvider(null);
        }
        appBarLayout.addOnOffsetChangedListener(new OffsetListener(this));

        // Without Play services the map is never set up and mapView stays null; every lifecycle
        // forward below checks for that.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (status == ConnectionResult.SUCCESS) {
            mapView = (MapView) view.findViewById(R.id.map_layout);
            /**
             * Initialise the MapView
             */
            Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState
                    .getBundle("mapState") : null;
            // The "mapState" key must match the one written in onSaveInstanceState.
            mapView.onCreate(mapViewSavedInstanceState);

            /**
             * Set the map ready callback to receive the GoogleMap object
             */
            mapView.getMapAsync(this);
        }

        // A nearest store already found by StoreManager overrides the store number passed in the
        // arguments.
        StoreInfo lastFoundNearestStore = StoreManager.getInstance(activity).nearestStore;
        if (lastFoundNearestStore != null && !TextUtils.isEmpty(lastFoundNearestStore.storeNumber)) {
            // show nearest store
            storeNumber = lastFoundNearestStore.storeNumber;
        }
        // Must follow the override above so the adapter marks the same store.
        storeAdapter.storeNumber = (storeNumber);

        // set up the RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(storeAdapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Rows send their clicks to onClick, which tells them apart by view id.
        storeAdapter.clickListener = this;
        searchField = (PlaceFieldView) view.findViewById(R.id.search_text);
        searchField.setAutoComplete(true);
        // Place selections come back through onAddressSelected.
        searchField.setPlaceFieldWatcher(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the map's state
        if (mapView != null) {
            Bundle mapViewSaveState = new Bundle();
            mapView.onSaveInstanceState(mapViewSaveState);
            outState.putBundle("mapState", mapViewSaveState);
        }
    }

    /**
     * Callback for when map is ready to be used.
     * Sets up the map and draws the store markers.
     *
     * @param googleMap Google Map Object
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Markers are drawn here only if results already arrived; otherwise success draws them
        // later.
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        UiSettings uiSettings = googleMap.getUiSettings();
        // The fragment's own go_to_current_location button is used instead of the map's.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);

        MapsInitializer.initialize(activity);

        // The first store gets the red default pin; every other store uses the store icon.
        selectedStoreIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        storeIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_store_cold);

        updateMapMarkers();
    }

    /**
     * Updates the markers on the map. The markers are icons of a store.
     * The first store gets the selected marker; the camera is moved to fit the nearest stores.
     */
    private void updateMapMarkers() {
        // the adapter count includes one item that is not a store
        if (storeAdapter.getItemCount() - 1 > 0 && googleMap != null) {
            // Needs both results and a ready map. googleMap is set only when mapView exists, so
            // mapView is non-null below. Markers from a previous search are cleared first.
            googleMap.clear();
            final int numberOfStores = storeAdapter.getItemCount() - 1;
            for (int i = 0; i < numberOfStores; i++) {
                StoreInfo store = storeAdapter.getStore(i);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(store.latitude, store.longitude));
                if (i == 0) {
                    markerOptions.icon(selectedStoreIcon);
                    // The pin is anchored at its bottom center so its tip marks the store; the
                    // store icon is centered on it instead.
                    markerOptions.anchor(0.5f, 1.0f);
                } else {
                    markerOptions.icon(storeIcon);
                    markerOptions.anchor(0.5f, 0.5f);
                }

                store.marker = googleMap.addMarker(markerOptions);
                if (i == 0) {
                    // Each store keeps its own marker; the first one is also remembered as the
                    // highlighted marker.
                    selectedMarker = store.marker;
                }
            }

            // Without a user location, fit the bounding box of the nearest stores.
            // With a user location, center on it and fit the nearest stores around it.

            LatLngBounds bounds;
            if (userLocation == null) {
                // No user location: bound the nearest stores
                int numberToInclude = Math.min(storeAdapter.getItemCount() - 1, maxMarkers);
                // Start at opposite extremes so the first store sets every bound.
                double minLatitude = 90;
                double maxLatitude = -90;
                double minLongitude = 180;
                double maxLongitude = -180;
                for (int i = 0; i < numberToInclude; i++) {
                    StoreInfo store = storeAdapter.getStore(i);
                    minLatitude = Math.min(minLatitude, store.latitude);
                    maxLatitude = Math.max(maxLatitude, store.latitude);
                    minLongitude = Math.min(minLongitude, store.longitude);
                    maxLongitude = Math.max(maxLongitude, store.longitude);
                }
                double centerLatitude = (minLatitude + maxLatitude) / 2;
                double centerLongitude = (minLongitude + maxLongitude) / 2;
                // Half the span on each side. Example: stores at latitude 40.00 and 40.10 give a
                // center of 40.05 and a margin of 0.05.
                double latitudeMargin = (maxLatitude - minLatitude) / 2;
                double longitudeMargin = (maxLongitude - minLongitude) / 2;
                bounds = boundsAround(centerLatitude, centerLongitude, latitudeMargin, longitudeMargin);
            } else {
                // For a location search: this always shows a few stores near the location
                double centerLatitude = userLocation.getLatitude();
                double centerLongitude = userLocation.getLongitude();
                double latitudeMargin = 0;
                double longitudeMargin = 0;
                int numberToInclude = Math.min(storeAdapter.getItemCount() - 1, maxMarkers);
                for (int i = 0; i < numberToInclude; i++) {
                    StoreInfo store = storeAdapter.getStore(i);
                    // The largest offset on each axis keeps the user centered with every fitted
                    // store inside. Example: user at 40.00, stores at 40.03 and 39.98 give a
                    // latitude margin of 0.03.
                    latitudeMargin = Math.max(latitudeMargin, Math.abs(store.latitude - centerLatitude));
                    longitudeMargin = Math.max(longitudeMargin, Math.abs(store.longitude - centerLongitude));
                }
                bounds = boundsAround(centerLatitude, centerLongitude, latitudeMargin, longitudeMargin);
            }

            int width = mapView.getWidth();
            int height = mapView.getHeight();
            // Skipped while the map has no size yet; the camera then stays where it was.
            if (width > 0 && height > 0) {
                int padding = 0; // offset from edges of the map in pixels
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                googleMap.moveCamera(cu);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        ActionBar.getInstance().setConfig(PageType.SELECT_STORE);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForStoreLocator();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (searchField != null) {
            searchField.suggestionPopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        googleMap = null;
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


    // Returns the rectangle that bounds the area around a central point with the distances
    // from the center lat and lng to the north-south and east-west edges.
    private static LatLngBounds boundsAround(double centerLatitude, double centerLongitude, double latitudeMargin, double longitudeMargin) {
        // At the north pole or south pole (latitude = -90 or latitude = 90) , longitude delta can be anything...
        // At the equator (latitude = 0), longitude delta needs to be the same as latitude delta...
        // Estimate: longitude delta = latitude delta / cos(latitude)
        // How much variation is allowed due to imprecisions in distance to latitude and longitude?
        final double unacceptableWarpFactor = 1.1;
        // A degree of longitude shrinks with the cosine of latitude, so longitude limits are
        // divided by it. minSpanDegrees is about 0.045 (360 / 40030 km * 5 km); at latitude 60 the
        // cosine is 0.5, so the minimum longitude margin becomes 0.09.
        double centerRadians = Math.PI / 180 * centerLatitude;
        double cosOfCenter = Math.cos(centerRadians);

        // Margins grow by 10% so edge stores are not drawn on the border, then are held between
        // about 5 km and 100 km. Example: a 0.2 degree margin becomes 0.22; a 2 degree margin is
        // cut to about 0.9.
        double latAdjusted = Math.max(unacceptableWarpFactor * latitudeMargin, minSpanDegrees);
        double lngAdjusted = Math.max(unacceptableWarpFactor * longitudeMargin, minSpanDegrees / cosOfCenter);
        latAdjusted = Math.min(latAdjusted, maxSpanDegrees);
        lngAdjusted = Math.min(lngAdjusted, maxSpanDegrees / cosOfCenter);
        LatLng northeast = new LatLng(centerLatitude + latAdjusted, centerLongitude + lngAdjusted);
        LatLng southwest = new LatLng(centerLatitude - latAdjusted, centerLongitude - lngAdjusted);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Called after search store locator filtered by current location.
     *
     * @param response server response
     * @param retrofit not used.
     */
    @Override
    public void success(StoreLocator response, Response retrofit) {
        // Any result closes the place suggestions.
        if (searchField != null) {
            searchField.suggestionPopup.dismiss();
        }
        // A detached fragment has no activity; nothing else is updated then.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.hideProgressIndicator();
            // A null response, null results and an empty store list all count as zero stores.
            int numberOfStores = 0;
            if (response == null) {
                numberOfStores = 0;
            } else if (response.getResults() == null) {
                numberOfStores = 0;
            } else {
                List<StoreInformation> foundStores = response.getResults().getStores();
                if (foundStores == null || foundStores.size() == 0) {
                    numberOfStores = 0;
                } else {
                    // The full list is kept in stores so applyFeatureFilter can filter it later;
                    // the adapter shows it unfiltered.
                    stores = foundStores;
                    storeAdapter.stores.clear();
                    for (StoreInformation storeInfo : foundStores) {
                        if (storeInfo != null) {
                            StoreInfo store = AppUtils.toStoreModel(storeInfo);
                            storeAdapter.addStore(store);
                        }
                    }
                    storeAdapter.notifyDataSetChanged();
                    // the adapter count includes one item that is not a store
                    numberOfStores = storeAdapter.getItemCount() - 1;
                }
            }

            if (numberOfStores > 0) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                updateMapMarkers();
            } else {
                // After an empty search the previous results stay; the list is hidden only if the
                // adapter holds no stores at all.
                if (recyclerView != null && storeAdapter.getItemCount() <= 1) {
                    recyclerView.setVisibility(View.GONE);
                }
                showNoStoresDialog();
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        if (searchField != null) {
            searchField.suggestionPopup.dismiss();
        }

        // The user sees the same no-stores dialog as for an empty result.
        Crittercism.logHandledException(retrofitError);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.hideProgressIndicator();
            showNoStoresDialog();
            ApiError.getErrorMessage(retrofitError);
        }
    }


    /**
     * Filters the server list by whether or not this store has the user selected feature.
     */
    private void applyFeatureFilter() {
        // Rebuilds the adapter from stores, the last unfiltered search result; does nothing when
        // that list is null or empty.
        activity.hideProgressIndicator();
        if (stores != null && stores.size() > 0) {
            storeAdapter.stores.clear();
            // is either a list of features or null. null means return the original list.
            if (!featureFilterActive || selectedFeatures == null) {
                // Clearing the filter also forgets the selection, so the filter dialog next opens
                // with nothing checked.
                selectedFeatures = null;
                for (StoreInformation storeInfo : stores) {
                    if (storeInfo != null) {
                        StoreInfo store = AppUtils.toStoreModel(storeInfo);
                        storeAdapter.addStore(store);
                    }
                }
            } else {
                // Keep the stores whose features match every selected feature.
                for (StoreInformation storeInfo : stores) {
                    if (storeInfo != null) {
                        // compare features for each store to selected list of features
                        // create a list matches using this store's features that match selectedFeatures features
                        List<StoreFeatures> features = storeInfo.getStoreFeatures();
                        // Stores without a feature list are dropped while a filter is active.
                        if (features != null) {
                            int matches = 0;
                            // so each feature of this store compare to selectedFeatures features
                            for (StoreFeatures feature : features) {
                                if (feature.getFeatureName() != null) {
                                    for (int i = 0; i < selectedFeatures.size(); i++) {
                                        // Feature names compare case-insensitively.
                                        if (feature.getFeatureName().equalsIgnoreCase(selectedFeatures.get(i))) {
                                            matches++;
                                        }
                                    }
                                }
                            }

                            // A store stays only when the match count equals the number of
                            // selected features. Example: with A and B selected, a store with A, B
                            // and C scores 2 and stays; one with only A scores 1 and is dropped.
                            // An empty selection keeps no stores.
                            if (selectedFeatures.size() > 0 && selectedFeatures.size() == matches) {
                                StoreInfo store = AppUtils.toStoreModel(storeInfo);
                                storeAdapter.addStore(store);
                            }
                        }

                    }
                }
            }
            storeAdapter.notifyDataSetChanged();
        }
    }

    private void showNoStoresDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.no_stores_title);
        builder.setMessage(R.string.no_stores_message);
        builder.setPositiveButton(R.string.no_stores_ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens directions to the store in a maps app.
     *
     * @return true if a maps app was started. Otherwise false.
     */
    private boolean openDirections(StoreInfo store) {
        boolean isOpenDirectionsSuccess = false;
        if (store != null) {
            // First try Google Maps
            Uri navUri = Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?&daddr=%f,%f(Acme%%20%%23%s)", store.latitude, store.longitude, store.storeNumber));
            Intent i = new Intent(Intent.ACTION_VIEW, navUri);
            // Aims at the Google Maps activity first; if it is missing, the same URI goes to any
            // app that can view it.
            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            try {
                startActivity(i);
                isOpenDirectionsSuccess = true;
            } catch (ActivityNotFoundException e) {
                Crittercism.logHandledException(e);
                // Then try any maps app
                i = new Intent(Intent.ACTION_VIEW, navUri);
                try {
                    startActivity(i);
                    isOpenDirectionsSuccess = true;
                } catch (ActivityNotFoundException e1) {
                    Crittercism.logHandledException(e1);
                    // Shown only when no app accepts the URI.
                    activity.showErrorDialog(R.string.store_no_maps, false);
                }
            }
        }
        return isOpenDirectionsSuccess;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker behavior.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Rows, the filter dialog and the location button all send clicks here; each case reads
        // its data from the view tag.
        switch (v.getId()) {
            case R.id.store_item: {
                Object tag = v.getTag();
                if (tag instanceof StoreInfo) {
                    StoreInfo storeInfo = (StoreInfo) tag;
                    StoreDetailsFragment detailsFragment = new StoreDetailsFragment();
                    StoreDetailsFragment.configure(storeInfo, this.storeNumber, false, false);
                    activity.selectFragment("", detailsFragment, null);
                }
                break;
            }
            case R.id.distance: {
                Object tag = v.getTag();
                if (tag instanceof StoreInfo) {
                    StoreInfo storeInfo = (StoreInfo) tag;
                    openDirections(storeInfo);
                }
                break;
            }

            case R.id.radio_list: {
                Object tag = v.getTag();
                if (tag instanceof StoreInfo && activity != null) {
                    StoreInfo store = (StoreInfo) tag;
                    // The radio updates at once, before the store is saved.
                    storeAdapter.selectedStore = store;
                    storeAdapter.notifyDataSetChanged();
                    StoreManager storeManager = StoreManager.getInstance(activity);
                    if (storeManager == null) {
                        return;
                    }
                    Member member = SessionManager.getCachedMember();
                    Access access = Access.getInstance();
                    // Guests and users with no cached member save the store locally and leave at
                    // once. Signed-in users save it through the server, and SessionCallbackImpl
                    // then repeats these steps, so both paths must stay in step.
                    if (member == null || access.isGuestLogin()) {
                        storeManager.saveStore(store);
                        storeManager.selectedStore = store;
                        DailyDeals.pages = null;
                        WeeklyAdByCategoryFragment.showPreferredStore = false;
                        if (fromMyStoreAlert) {
                            storeSelectedFromAlert = true;
                        }
                        activity.popBackStack();
                    } else {
                        activity.showProgressIndicator();
                        storeManager.saveStore(store, new SessionCallbackImpl(this, storeManager, store));
                    }
                }
                break;
            }
            case R.id.go_to_current_location:
                // With location off (no user location known) no search is made and the current list
                // stays.
                if (StoreManager.getInstance(activity).userLocation == null) {
                    activity.showErrorDialog(activity.getResources().getString(R.string.location_off_msg), false);
                } else {
                    // Remove feature selection and use the new locations 
                    selectedFeatures = null;
                    // Reloads with the postal code argument if one was given, otherwise near the
                    // user's location.
                    loadStores();
                }
                break;

            case R.id.apply:
                Object tag = v.getTag();
                // The filter dialog tags the apply button with a list of feature names to filter
                // by, or with an Integer to clear the filter.
                if (tag instanceof ArrayList && ((ArrayList) tag).get(0) instanceof String) {
                    selectedFeatures = (List<String>) tag;
                    featureFilterActive = true;
                    storeAdapter.stores.clear();
                    applyFeatureFilter();
                    // filterDialog is set in the filter case, the only place this fragment is
                    // attached as its listener.
                    filterDialog.dismiss();
                }
                if (tag instanceof Integer) {
                    // An Integer tag clears the feature filter
                    featureFilterActive = false;
                    storeAdapter.stores.clear();
                    applyFeatureFilter();
                    filterDialog.dismiss();
                }
                break;

            case R.id.filter:
                // Opens with the current selection; null means nothing is selected.
                filterDialog = new StoreFeaturePanelDialog(activity, selectedFeatures);
                filterDialog.listener = this;
                filterDialog.show();
                break;
        }
    }

    /**
     * Search for stores with this location.
     *
     * @param address location
     */

    @Override
    public final void onAddressSelected(Address2 address) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // ignoreNextSelection is a static flag that suppresses exactly one selection; it is
            // reset here.
            if (PlaceFieldView.ignoreNextSelection) {
                // Skip this selection once and reset the flag
                PlaceFieldView.ignoreNextSelection = false;
                return;
            }

            mainActivity.hideSoftKeyboard();
            // The typed text is the query when the address has neither a postal code nor both city
            // and state.
            String tempPostalCode = searchField.getText().toString();
            searchField.setText(null);

            if (address != null) {
                if (address.postalCode != null) {
                    tempPostalCode = address.postalCode;
                } else {
                    if (address.city != null && address.state != null) {
                        tempPostalCode = String.format(mainActivity.getResources().getString(R.string.city_state), address.city, address.state);
                    }
                }
            }

            featureFilterActive = false;
            selectedFeatures = null;
            // A new place search drops the filter, and clearing userLocation makes
            // updateMapMarkers fit the stores' own bounding box rather than center on the user.
            userLocation = null;

            mainActivity.showProgressIndicator();
            Access.getInstance().getChapiAPI(true).getStoreLocator(tempPostalCode, true, true, "50", mainActivity.radius, "0", this);

        }
    }

    @Override
    public final void onCleared() {

    }

    /**
     * Loads the stores near the given postal code, or else near the user's known postal code.
     */
    private void loadStores() {
        if (activity != null) {
            activity.showProgressIndicator();
            StoreManager storeManager = StoreManager.getInstance(activity);
            // The user's location is kept only when searching by StoreManager's postal code, so
            // the map then centers on the user.
            userLocation = storeManager.userLocation;
            String tempPostalCode = storeManager.postalCode;
            // A postal code passed in the arguments takes priority over StoreManager's.
            if (!TextUtils.isEmpty(postalCode)) {
                // null forces use of postal code instead of location
                userLocation = null;
                Access.getInstance().getChapiAPI(true).getStoreLocator(postalCode, true, true, "50", activity.radius, "0", this);
            } else {
                Access.getInstance().getChapiAPI(true).getStoreLocator(tempPostalCode, true, true, "50", activity.radius, "0", this);
            }
        }
    }

}

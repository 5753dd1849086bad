/*
 * Shows one store's details: a map with a marker at the store, its address, distance, opening
 * hours, current status and services, with buttons to call, navigate, open the weekly ad or make
 * it the person's own store. Callers set static state through configure before the view is built.
 * onCreateView reads that state to fill the cards, and the click handler, the action bar title and
 * the map marker read the same static selectedStore. The embedded MapView gets each lifecycle
 * event passed on by hand from the matching fragment callback. Choosing the store saves it locally
 * and, for a signed-in member, to the account before leaving the screen.
 */
package app.staples.mobile.cfa.creditcard;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.SessionCallback;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreHours2;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreFeature;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;
import com.talterel.mobile.common.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class StoreDetailsFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    private CardView         storeCard;
    private CardView         servicesCard;
    private LayoutInflater   layoutInflater;
    private View             callButton;
    private View             navigateButton;
    /**
     * Set in onCreate and used by every later callback, so those callbacks depend on onCreate
     * having run first.
     */
    MainActivity             mainActivity;
    private MapView          mapView;
    private GoogleMap        googleMap;

    /**
     * Decides how the screen is left after a store is chosen: one back-stack pop from a list,
     * otherwise two pops or the home screen.
     */
    static boolean      openedFromList      = false;
    /**
     * Static, so it is shared by every instance and outlives the fragment. onCreateView can
     * replace it with the nearest store, and onClick, onResume and updateMarker all read it.
     */
    private static       StoreInfo      selectedStore;
    private StoreInfo      nearestStore;
    /**
     * onCreateView overwrites this with the nearest store's number whenever one is known. The
     * value passed to configure therefore counts only when there is no nearest store.
     */
    private static       String         preferredStoreNumber;
    private static        boolean replaceStoreOnOpen = false;

    /**
     * Must be called before the fragment builds its view, since onCreateView reads these statics.
     * The values stay until the next call, so a later instance opened without configure reuses
     * them.
     */
    public static void configure(StoreInfo store, String preferredStoreNumber, boolean fromList, boolean replaceStoreOnOpen) {
        openedFromList = fromList;
        StoreDetailsFragment.preferredStoreNumber = preferredStoreNumber;
        selectedStore = store;
        StoreDetailsFragment.replaceStoreOnOpen = replaceStoreOnOpen;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity)getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {

        Crittercism.leaveBreadcrumb("StoreDetailsFragment:onCreateView(): Displaying the Store details screen.");
        // Called for its side effect only; the returned instance is not kept.
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(mainActivity.getResources().getString(R.string.store_detail));
        // The activity's inflater is kept for inflating the service rows further down.
        layoutInflater = mainActivity.getLayoutInflater();
        ViewGroup detailsLayout = (ViewGroup)inflater.inflate(R.layout.store_details_fragment, container, false);
        nearestStore = StoreManager.getInstance(mainActivity).nearestStore;
        // Example: if configure passed "0123" but the nearest store is "0456", the my-store badge
        // appears only when showing store 0456.
        if (nearestStore != null) preferredStoreNumber = nearestStore.storeNumber;
        storeCard = (CardView)detailsLayout.findViewById(R.id.store_detail_card);
        servicesCard = (CardView)detailsLayout.findViewById(R.id.store_services_card);
        callButton = detailsLayout.findViewById(R.id.call);
        navigateButton = detailsLayout.findViewById(R.id.navigate);
        // Listeners are attached only if the inflated layout contains these views.
        if (callButton != null)
            callButton.setOnClickListener(this);
        if (navigateButton != null)
            navigateButton.setOnClickListener(this);

        // The map is set up only when Play services report SUCCESS. Otherwise mapView stays null
        // and every lifecycle forward below is skipped by its null check.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mainActivity) == ConnectionResult.SUCCESS) {
            mapView = (MapView)detailsLayout.findViewById(R.id.map);
            // Restores the map's own state from the nested bundle that onSaveInstanceState stores
            // under "mapState".
            Bundle mapState = state != null ? state.getBundle("mapState") : null;
            mapView.onCreate(mapState);
            // onMapReady runs later, so googleMap is usually still null at the updateMarker call
            // below. The marker is then drawn from onMapReady instead.
            mapView.getMapAsync(this);
        }

        // With no configured store, the inflated layout is returned with its default contents and
        // no listeners on the card's own buttons.
        if (selectedStore != null) {

            StoreInfo store = selectedStore;
            TextView statusText = (TextView)storeCard.findViewById(R.id.status);
            TextView cityText = (TextView)storeCard.findViewById(R.id.city);
            TextView streetText = (TextView)storeCard.findViewById(R.id.street);
            TextView distanceText = (TextView)storeCard.findViewById(R.id.distance);
            TextView saturdayText = (TextView)storeCard.findViewById(R.id.saturday_time);
            TextView sundayText = (TextView)storeCard.findViewById(R.id.sunday_time);
            TextView weeklyText = (TextView)storeCard.findViewById(R.id.weekly_time);
            TextView weeklyAdIcon = (TextView)storeCard.findViewById(R.id.weekly_ad_icon);
            TextView myStoreText = (TextView)storeCard.findViewById(R.id.my_store);

            LinearLayout servicesLayout = (LinearLayout)servicesCard.findViewById(R.id.services);
            final LinearLayout setMyStoreLayout = (LinearLayout)storeCard.findViewById(R.id.set_my_store_layout);
            final TextView setAsStoreText = (TextView)storeCard.findViewById(R.id.set_as_store);
            weeklyAdIcon.setOnClickListener(this);
            setAsStoreText.setOnClickListener(this);

            // The pattern adds literal text after one decimal place: a distance of 2.34 becomes
            // "2.3 miles away".
            DecimalFormat f = new DecimalFormat("0.0 miles away");
            List<StoreHours2> storeHoursDays = new ArrayList<>();

            String weekDays = "";

            if (store != null) {

                updateMarker();

                // There are three cases. If the store is the preferred one, the badge shows and
                // the set option hides. If not, but a nearest store exists and replaceStoreOnOpen
                // is set, the screen switches to the nearest store and writes it to the static
                // selectedStore so the buttons act on it. Otherwise the set option is offered.
                if (preferredStoreNumber != null && preferredStoreNumber.equalsIgnoreCase(store.storeNumber)) {
                    myStoreText.setVisibility(View.VISIBLE);
                    setMyStoreLayout.setVisibility(View.GONE);
                } else if (nearestStore != null && replaceStoreOnOpen) {
                    myStoreText.setVisibility(View.VISIBLE);
                    setMyStoreLayout.setVisibility(View.GONE);
                    store = nearestStore;
                    selectedStore = store;
                }else {
                    myStoreText.setVisibility(View.INVISIBLE);
                    setMyStoreLayout.setVisibility(View.VISIBLE);
                }
                cityText.setText(String.format(
                        mainActivity.getResources().getString(R.string.city_state), store.city, store.state));
                streetText.setText(store.addressLine1);
                distanceText.setText(f.format(store.distance));
                // The tag carries the store actually displayed, and onClick's set_as_store case
                // saves exactly this object.
                setAsStoreText.setTag(store);

                List<StoreHours> storeHoursList = store.storeHours;
                if (storeHoursList !=null && storeHoursList.size() > 0) {

                    // The weekly text is rewritten on every pass. It ends up with the hours of the
                    // last weekday entry.
                    for (StoreHours storeHours : storeHoursList) {

                        if (storeHours != null) {
                            StoreHours2 storeHoursDay = StoreHours2
                                    .parseRange(storeHours.getDayName(), storeHours.getHours());
                            if (storeHoursDay != null) {
                                storeHoursDays.add(storeHoursDay);
                            }

                            // Day names are matched case-insensitively against the localized
                            // Sunday and Saturday strings, and any other day counts as a weekday.
                            // Each entry's day name must be non-null.
                            if (storeHours.getDayName().equalsIgnoreCase(getString(R.string.sunday)))
                                sundayText.setText(String.format(
                                        mainActivity.getResources().getString(R.string.sunday_time), storeHours.getHours()));
                            else if (storeHours.getDayName().equalsIgnoreCase(getString(R.string.saturday)))
                                saturdayText.setText(String.format(
                                        mainActivity.getResources().getString(R.string.saturday_time), storeHours.getHours()));
                            else
                                weekDays = storeHours.getHours();
                        }
                        weeklyText.setText(String.format(
                                mainActivity.getResources().getString(R.string.weekly_time), weekDays));
                    }
                }
                else if (!TextUtils.isEmpty(store.storeName)) {
                    // With no structured hours, the storeName text is parsed as time ranges in the
                    // order weekday, Saturday, Sunday. Example: three ranges fill the weekly,
                    // Saturday and Sunday lines from items 0, 1 and 2. Two or fewer leave all
                    // three lines unchanged.
                    final ArrayList items = StoreHours2.parseTimeRanges(store.storeName);
                    if (items != null && items.size() > 2) {
                        weeklyText.setText(String.format(
                                mainActivity.getResources().getString(R.string.weekly_time), items.get(0)));
                        saturdayText.setText(String.format(
                                mainActivity.getResources().getString(R.string.saturday_time), items.get(1)));
                        sundayText.setText(String.format(
                                mainActivity.getResources().getString(R.string.sunday_time), items.get(2)));
                    }
                }

                AppUtils.toDayHours(storeHoursList);
                // The status is computed from the structured hours and the current time.
                statusText.setText(StoreHours2.getStatusText(
                        mainActivity, AppUtils.toDayHours(storeHoursList), System.currentTimeMillis()));

                // A textual hours field, when present, replaces the status computed above
                if (!TextUtils.isEmpty(store.storeName)) {
                    ArrayList<StoreHours2> phoneList = StoreHours2.parseHours(store.storeName);
                    statusText.setText(StoreHours2.getStatusText(
                            mainActivity, phoneList, System.currentTimeMillis()));
                }

                List<StoreFeature> features = store.storeFeatures;
                if (features !=null && features.size() > 0) {

                    for (StoreFeature feature : features) {
                        View serviceLayout = layoutInflater.inflate(R.layout.service_list_item, servicesLayout, false);
                        TextView serviceText = (TextView)serviceLayout.findViewById(R.id.text);

                        // The label comes from the feature's name first, then from a string
                        // resource for one of four known codes. An unknown code still adds the row
                        // with the layout's default text. Entries with neither a name nor a code
                        // are skipped.
                        if (feature.getName() != null) {
                            serviceText.setText(feature.getName());
                        } else if (feature.getCode() != null) {
                            if (feature.getCode().equalsIgnoreCase("CPC")) {
                                serviceText.setText(mainActivity.getResources().getString(R.string.cpc));
                            } else if (feature.getCode().equalsIgnoreCase("UPS")) {
                                serviceText.setText(mainActivity.getResources().getString(R.string.ups));
                            } else if (feature.getCode().equalsIgnoreCase("MPR")) {
                                serviceText.setText(mainActivity.getResources().getString(R.string.mpr));
                            } else if (feature.getCode().equalsIgnoreCase("FSU")) {
                                serviceText.setText(mainActivity.getResources().getString(R.string.fsu));
                            }
                        } else
                            continue;

                        servicesLayout.addView(serviceLayout);
                    }
                    // The card is shown whenever the feature list is non-empty, even if every
                    // entry was skipped.
                    servicesCard.setVisibility(View.VISIBLE);
                } else {
                    servicesCard.setVisibility(View.GONE);
                }
            }
        }
        return detailsLayout;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The map state is nested under one key so onCreateView can hand it back to
        // MapView.onCreate. Nothing is saved when the map was never created.
        if (mapView != null) {
            Bundle mapState = new Bundle();
            mapView.onSaveInstanceState(mapState);
            state.putBundle("mapState", mapState);
        }
    }

    @Override
    public final void onClick(View view) {
        // Navigate, call and weekly ad act on the static selectedStore, while set_as_store uses
        // the store held in the view's tag.
        switch (view.getId()) {
            case R.id.navigate:
                AppUtils.openStoreMap(selectedStore, mainActivity);
                break;
            case R.id.call:
                AppUtils.callStore(selectedStore, mainActivity);
                break;
            case R.id.weekly_ad_icon:
                mainActivity.showWeeklyAd(0, selectedStore.storeNumber);
                break;
            case R.id.set_as_store:
                if (view.getTag() instanceof StoreInfo) {
                    final StoreInfo store = (StoreInfo)view.getTag();
                    final StoreManager storeManager = StoreManager.getInstance(mainActivity);
                    if (storeManager != null) {
                        // The store is saved locally first, whether or not anyone is signed in.
                        storeManager.saveStore(store);
                        Member member = SessionManager.getCachedMember();
                        Access access = Access.getInstance();
                        // A signed-in, non-guest member also gets the store saved to the account,
                        // behind a progress indicator. Leaving the screen then waits for the
                        // callback.
                        if (member != null && !access.isGuestLogin()) {
                            mainActivity.showProgressIndicator();
                            storeManager.saveStore(store, new SessionCallback() {
                                @Override
                                public void onResult(String error) {
                                    mainActivity.hideProgressIndicator();
                                    // On an error the callback returns at once, leaving the screen
                                    // open with the store already saved locally. On success it
                                    // reloads the member profile before going on.
                                    if (!TextUtils.isEmpty(error)) {
                                        return;
                                    } else {
                                        new SessionManager().loadMemberProfile(null);
                                    }
                                    // Clears the cached DailyDeals pages and records the chosen
                                    // store on the manager before navigation.
                                    DailyDeals.pages = null;
                                    storeManager.selectedStore = store;
                                    // Opened from a list, one pop returns to the list; otherwise
                                    // two entries are popped.
                                    if (openedFromList) {
                                        mainActivity.popBackStack();
                                    } else {
                                        mainActivity.popBackStack();
                                        mainActivity.popBackStack();
                                    }
                                }
                            });
                        }
                        else {
                            // A guest, or someone not signed in, gets no server call. The screen
                            // returns to the list, or else goes to the home screen.
                            storeManager.selectedStore = store;
                            DailyDeals.pages = null;
                            if (openedFromList) {
                                mainActivity.popBackStack();
                            } else {
                                mainActivity.showHomeScreen();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // MapView needs each fragment lifecycle event passed on to work, and the same null check
        // guards every forward.
        if (mapView != null)
            mapView.onResume();
        // The title is built from the selected store's city. With no store the action bar is left
        // as it was.
        if (selectedStore != null) {
            ActionBar.getInstance().setPageWithTitle(PageType.SELECT_DETAIL,
                    String.format(mainActivity.getResources()
                            .getString(R.string.store_detail_header), selectedStore.city));
            ActionBar.getInstance().setVisibility(View.VISIBLE);
        }
        Tracker.getInstance().trackStateForStoreDetails();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The Maps API throws a SecurityException here if location permission has not been
        // granted, so the device's location is shown only with the person's leave.
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        UiSettings settings = googleMap.getUiSettings();
        // Hides the map's built-in my-location button and toolbar.
        settings.setMyLocationButtonEnabled(false);
        settings.setMapToolbarEnabled(false);
        MapsInitializer.initialize(mainActivity);
        // Draws the marker now that the map exists, covering the common case where onCreateView
        // ran before the map was ready.
        updateMarker();
    }
    private void updateMarker() {
        // Clearing first keeps a single marker. The camera then centers on the store at zoom level
        // 10 without animating.
        if (googleMap != null && selectedStore != null) {
            googleMap.clear();
            LatLng store = new LatLng(selectedStore.latitude, selectedStore.longitude);
            googleMap.addMarker(new MarkerOptions().position(store));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(store,10));
        }
    }
}

/*
 * Lets the user pick a store for in-store pick-up of one item. It requests the stores stocking the
 * item near a zip code from one of two inventory backends, chosen by Access.isNephos, and shows
 * them in a list and on a Google map. The fragment is itself the Retrofit callback for these
 * requests: each reply becomes a list of channel-model stores, with the saved store moved to the
 * top. The rows are then copied into the adapter, markers are drawn and geocoding is posted. The
 * shared Access zip code is swapped to the searched zip for each request and set back to
 * savedZipCode when the reply arrives. Checking a row's radio button either records the store and
 * returns to the previous screen, or adds the item to the cart for pick-up.
 */
package app.staples.mobile.cfa.sku;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.creditcard.StoreDetailsFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;
import com.talterel.mobile.common.access.channel.model.inventory.Store;
import com.talterel.mobile.common.access.channel.model.inventory.StoreInventory;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.Message;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreRequest;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment to show a list of stores and radio buttons.
 */
public final class StoreSelectorFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, AddToCartListener, OnMapReadyCallback, Callback {
	/**
	 * Static, so the choice outlives this fragment; onCreate reads it on the SKU and Cart screens
	 * to preselect its store number.
	 */
	public static Store selectedStore;
	/**
	 * Static store number handed to each new adapter as the preselected store.
	 */
	public static String storeNumber;
	String savedZipCode; // Used to restore Access zip code after a store request.

	/**
	 * int field to add in cart if needed.
	 */
	private int quantity;

	/**
	 * Screen that opened this fragment, "SKU" or "Cart".
	 */
	private String title;

	/**
	 * Item identifier used in the inventory requests.
	 */
	String identifier;

	/**
	 * The stores from the latest reply, in display order; radio positions index into this list.
	 */
	List<Store> stores;

	/**
	 * Created in onCreate and shared with the callbacks and the geocoding task, which read and
	 * write its rows.
	 */
	StoreListAdapter storeAdapter;

	/**
	 * Stays null when Google Play services are unavailable; each use is guarded by a null check.
	 */
	MapView mapView;
	private GoogleMap googleMap;
	private BitmapDescriptor storeMarkerIcon;
	private BitmapDescriptor selectedMarkerIcon;

	private PlaceFieldView searchField;

	// Region zoom settings
	private static int boundsStoreCount = 5;
	private static double earthRadiusKm = 6371.0; // average kilometers per radius of Earth
	// Degree spans for the minimum (5 km) and maximum (100 km) zoom.
	private static double minSpanDegrees = 360.0 / (earthRadiusKm * 2 * Math.PI) * 5.0;
	/**
	 * With a radius of 6371 km the circumference is about 40030 km, so one kilometre is about
	 * 0.00899 degrees: the minimum span is about 0.045 degrees and the maximum about 0.899 degrees
	 * of latitude.
	 */
	private static double maxSpanDegrees = 360.0 / (earthRadiusKm * 2 * Math.PI) * 100.0;
	private Location currentLocation;

	// Arguments
	private String itemId, orderItemId, zipcode;
	/**
	 * Search radius sent with each request; the app configuration's distance value replaces it in
	 * onCreate when present.
	 */
	private String distance = "20";

	/**
	 * Set when the stores are searched at the current location; if the saved store is not in
	 * the results, the stores around the saved store are requested once.
	 */
	private boolean usingCurrentLocation = false;
	/**
	 * Set from the zip argument in onCreateView and replaced by each typed search.
	 */
	private String searchZipCode;
	MainActivity activity;

	/**
	 * The user's saved store, read from StoreManager in onCreateView; null when none is saved.
	 */
	private StoreInfo savedStore;

	/**
	 * Stores the arguments that onCreate reads, so it must be called before the fragment is
	 * created; title must be non-null, because onCreate calls equalsIgnoreCase on it.
	 */
	public final void putStoreArguments(String title, String identifier, String orderItemId, String itemId, int quantity, String zipcode) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("identifier", identifier);
		bundle.putString("orderItemId", orderItemId);
		bundle.putString("itemId", itemId);
		bundle.putInt("quantity", quantity);
		bundle.putString("zipcode", zipcode);
		setArguments(bundle);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get MainActivity.
		activity = (MainActivity) getActivity();

		Bundle bundle = getArguments();
		if (bundle != null) {
			identifier = bundle.getString("identifier");
			title = bundle.getString("title");
			orderItemId = bundle.getString("orderItemId");
			itemId = bundle.getString("itemId");
			quantity = bundle.getInt("quantity");
			zipcode = bundle.getString("zipcode");
		}

		// Only these two callers carry the static selection into the adapter.
		if (title.equalsIgnoreCase("SKU") || title.equalsIgnoreCase("Cart")) {
			if (selectedStore != null) {
				storeNumber = selectedStore.getStoreNumber();
			}
		}

		storeAdapter = new StoreListAdapter(activity, storeNumber);
		// The current zip is saved before it is replaced, so each reply and the radio selection
		// can put it back.
		savedZipCode = Access.getInstance().getZipCode();
		// With no zip argument, the search uses the saved zip itself.
		if (TextUtils.isEmpty(zipcode)) {
			zipcode = savedZipCode;
		}
		Access.getInstance().setZipCode(zipcode);

		String configDistance = AppConfigurator.getInstance().findKeyConfigByHolding("appConfig", "distance");
		if (!TextUtils.isEmpty(configDistance)) {
			distance = configDistance;
		}

		// The first request is sent from onCreate, before any view exists; replies that arrive
		// before onMapReady draw no markers until the map is ready.
		loadStores();
	}

	/**
	 * Sends a store inventory request for identifier, with this fragment as the callback.
	 */
	private void loadStores() {
		currentLocation = null;
		ChannelApi api = Access.getInstance().getChapiAPI(false);
		// When StoreManager knows a nearest store, its postal code becomes the search zip, and the
		// flag lets success retry around the saved store.
		if (StoreManager.getInstance(activity).nearestStore != null) {
			usingCurrentLocation = true;
			Access.getInstance().setZipCode(StoreManager.getInstance(activity).postalCode);
		}
		// The pick-up backend takes a request object carrying the zip twice, as zip and as search
		// parameter; the channel backend takes the item, the radius and the paging values 1 and
		// 20.
		if (Access.getInstance().isNephos()) {
			StoreRequest storeRequest = new StoreRequest();
			storeRequest.setZipCode(Access.getInstance().getZipCode());
			storeRequest.setLocale("en-US");
			storeRequest.setTenantId("StaplesDotCom");
			List<String> itemIds = new ArrayList<String>();
			itemIds.add(identifier);
			storeRequest.setItemIds(itemIds);
			storeRequest.setRadius(distance);
			storeRequest.setSearchParam(Access.getInstance().getZipCode());
			Access.getInstance().getNephosApi().getStoreInventory(storeRequest,
					this);
		} else {
			api.getStoreInventory(identifier,
					distance, 1, 20, this);
			activity.showProgressIndicator();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Crittercism.leaveBreadcrumb("StoreListBopisFragment:onCreateView(): Displaying the Store List Selector screen.");

		AnalyticsTracker.getInstance().trackScreen(this.activity.getResources().getString(R.string.store_locator_title));

		View view = inflater.inflate(
				R.layout.store_selector_fragment, container, false);

		// Show/hide mapView depending on scroll container position.
		AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
		ImageView goToCurrentLocation = (ImageView) view.findViewById(R.id.go_to_current_location);
        goToCurrentLocation.setOnClickListener(this);

		// Remove the app bar outline on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			appBarLayout.setOutlineProvider(null);
		}
		// Hides the map while the app bar is collapsed.
		appBarLayout.addOnOffsetChangedListener(new MapVisibilityListener(this));

		// Setup google map if google play services are available.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
			mapView = (MapView) view.findViewById(R.id.map_layout);
			// Restores the map state saved under "mapState" by onSaveInstanceState.
			Bundle mapBundle = savedInstanceState == null ?
					null : savedInstanceState.getBundle("mapState");
			mapView.onCreate(mapBundle);
			mapView.getMapAsync(this);
		}

		searchField = (PlaceFieldView) view.findViewById(R.id.search_text);
		searchField.setInputType(InputType.TYPE_CLASS_NUMBER);
		searchField.setOnEditorActionListener(this);

		searchZipCode = zipcode;

		// The saved store's number marks that row in the adapter.
		savedStore = StoreManager
				.getInstance(activity).selectedStore;
		if (savedStore != null) {
			storeAdapter.myStoreNumber = savedStore.storeNumber;
		}

		RecyclerView recyclerView = (RecyclerView) view.findViewById(
				R.id.recycler_view);
		recyclerView.setAdapter(storeAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		// Row views report clicks on the distance, item and radio views to onClick.
		storeAdapter.clickListener = this;

		return view;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			Bundle mapBundle = new Bundle();
			mapView.onSaveInstanceState(mapBundle);
			// Kept under the same key that onCreateView reads back.
			outState.putBundle("mapState", mapBundle);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// MapView needs each lifecycle event forwarded by its host; each forward here is skipped
		// when no map exists.
		if (mapView != null) {
			mapView.onResume();
		}
		ActionBar.getInstance().setConfig(PageType.SELECT_STORE);
		ActionBar.getInstance().setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public final void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		// The my-location layer is enabled only when coarse location permission is granted; its
		// built-in button is turned off just below.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			googleMap.setMyLocationEnabled(true);
		}
		UiSettings uiSettings = googleMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setMapToolbarEnabled(false);
		MapsInitializer.initialize(activity);

		selectedMarkerIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
		storeMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_store_cold);

		// Draws markers for any stores that were loaded before the map became ready.
		updateMapMarkers();
	}

	/**
	 * Redraws every marker and moves the camera to frame the first stores; does nothing until the
	 * map is ready and the adapter has rows.
	 */
	final void updateMapMarkers() {
		if (storeAdapter.getItemCount() > 0 && googleMap != null) {
			// Clears old markers so a repeated call does not stack duplicates.
			googleMap.clear();
			// Add a marker for each store.
			final int lastIndex = storeAdapter.getItemCount() - 1;
			for (int index = 0; index < lastIndex; index ++) {
				final Store2 store = storeAdapter.getStore(index);
				if (store != null) {
					final String latitude = String.valueOf(store.latitude);
					final String longitude = String.valueOf(store.longitude);
					// A latitude or longitude of exactly 0.0 is taken as unknown, and the store
					// gets no marker.
					if (!"0.0".equalsIgnoreCase(latitude) &&
							!"0.0".equalsIgnoreCase(longitude)) {
						MarkerOptions options = new MarkerOptions();
						options.position(new LatLng(store.latitude,
								store.longitude));
						// The first row, which holds the saved store when it was found, gets the
						// red default marker.
						if (index == 0) {
							// Mark the first store as red, anchored
							// at the marker's bottom.
							options.icon(selectedMarkerIcon);
							options.anchor(0.5f, 1.0f);
						} else {
							// Mark other stores using the store icon,
							// anchored at the icon's center.
							options.icon(storeMarkerIcon);
							options.anchor(0.5f, 0.5f);
						}
						// Create the marker in the map.
						store.marker = googleMap.addMarker(options);
					}
				}
			}

			// Compute bounds covering the stores.
			LatLngBounds latLngBounds;
			// Without a current location, the camera centres on the box around the first stores.
			if (currentLocation == null) {
				// Compute the bounds based on the min/max lat/lng values of the sampled stores.
				double minLatitude = 90;
				double minLongitude = 180;
				double maxLatitude = -90;
				double maxLongitude = -180;
				// Samples at most boundsStoreCount (5) rows. Example: latitudes 40.0, 40.2 and
				// 40.1 give a centre of 40.1 and a half span of 0.1 degrees.
				final int storesLastIndex = Math.min(storeAdapter.getItemCount() - 1, boundsStoreCount);
				for (int storeIndex = 0; storeIndex < storesLastIndex; storeIndex ++) {
					final Store2 nextStore = storeAdapter.getStore(storeIndex);
					if (nextStore != null) {
						minLatitude = Math.min(minLatitude, nextStore.latitude);
						minLongitude = Math.min(minLongitude, nextStore.longitude);
						maxLatitude = Math.max(maxLatitude, nextStore.latitude);
						maxLongitude = Math.max(maxLongitude, nextStore.longitude);
					}
				}
				final double latitude = (minLatitude + maxLatitude) / 2;
				final double longitude = (minLongitude + maxLongitude) / 2;
				final double latitudeDelta = (maxLatitude - minLatitude) / 2;
				final double longitudeDelta = (maxLongitude - minLongitude) / 2;
				latLngBounds = computeBounds(latitude, longitude, latitudeDelta, longitudeDelta);
			} else {
				// Centres on the current location and widens the half spans until the sampled
				// stores fit.
				final double latitude = currentLocation.getLatitude();
				final double longitude = currentLocation.getLongitude();
				// Adopt the lat/lon spans of the nearest stores so that they are all visible.
				double latitudeDelta = 0;
				double longitudeDelta = 0;
				final int storesLastIndex = Math.min(storeAdapter.getItemCount() - 1, boundsStoreCount);
				for (int storeIndex = 0; storeIndex < storesLastIndex; storeIndex ++) {
					final Store2 nextStore = storeAdapter.getStore(storeIndex);
					if (nextStore != null) {
						latitudeDelta = Math.max(latitudeDelta, Math.abs(nextStore.latitude - latitude));
						longitudeDelta = Math.max(longitudeDelta, Math.abs(nextStore.longitude - longitude));
					}
				}
				latLngBounds = computeBounds(latitude, longitude, latitudeDelta, longitudeDelta);
			}

			final int width = mapView.getWidth();
			final int height = mapView.getHeight();
			// Before layout the map has zero size, so the camera is left as it is; later calls,
			// such as the one after geocoding, move it.
			if (width > 0 && height > 0) {
				final CameraUpdate zoom = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, 0);
				googleMap.moveCamera(zoom);
			}
		}
	}

	/**
	 * Turns a centre and half spans into a bounds box, scaling longitude by the cosine of the
	 * latitude so the clamps hold in kilometres. Example: at latitude 60 the cosine is 0.5, so the
	 * longitude half span is clamped between about 0.090 and 1.799 degrees. A latitude half span
	 * of 0.02 grows by 10 percent to 0.022 and is then raised to about 0.045.
	 */
	private static LatLngBounds computeBounds(final double latitude, final double longitude, double latitudeDelta, double longitudeDelta) {
		final double convLon = Math.cos(Math.PI / 180 * latitude); // scaling for east-west direction
		// Set up zoom bounds to ensure minimum and maximum zoom levels.
		latitudeDelta = Math.max(latitudeDelta * 1.1, minSpanDegrees);
		longitudeDelta = Math.max(longitudeDelta * 1.1, minSpanDegrees / convLon);
		latitudeDelta = Math.min(latitudeDelta, maxSpanDegrees);
		longitudeDelta = Math.min(longitudeDelta, maxSpanDegrees / convLon);
		// Compute the corner coordinates.
		final LatLng ne = new LatLng(latitude + latitudeDelta, longitude + longitudeDelta);
		final LatLng sw = new LatLng(latitude - latitudeDelta, longitude - longitudeDelta);
		return new LatLngBounds(sw, ne);
	}

	// //////////////////////////////////////////////////////////////////////
	// Store inventory response to get stores based on zipcode.
	// //////////////////////////////////////////////////////////////////////
	@Override
	public final void success(Object store, Response response) {
		// Channel replies arrive as the channel StoreInventory; pick-up backend replies are
		// handled in the next branch.
		if (store instanceof StoreInventory) {
			final StoreInventory storeInventory = (StoreInventory) store;
			// Restored before the list is checked, so the searched zip never stays in Access.
			Access.getInstance().setZipCode(savedZipCode);
			if (activity != null) {
				if (storeInventory == null) {
					activity.hideProgressIndicator();
				} else {
					// The reply's list becomes the fragment's list and is reordered in place
					// below.
					stores = storeInventory.getStore();
					if (stores == null || stores.size() == 0) {
						activity.showAlertDialog(R.string.no_store_found, R.string.no_store_found_message);
						activity.hideProgressIndicator();
						return;
					}
					// Check if any of the new stores match the saved store, and move
					// that to the top of the list.
					Store savedSelectedStore = null;
					int index = 0;
					for (Store newStore : stores) {
						if (savedStore != null && savedStore.storeNumber.equalsIgnoreCase(
								newStore.getStoreNumber())) {
							savedSelectedStore = newStore;
							index = stores.indexOf(newStore);
							break;
						}
					}
					boolean continueToPopulate = true;
					// Moving the saved store keeps the rest in reply order; e.g. [A, B, S, C]
					// becomes [S, A, B, C].
					if (savedSelectedStore != null) {
						stores.remove(index);
						stores.add(0, savedSelectedStore);
					} else if (savedSelectedStore == null &&
							usingCurrentLocation && savedStore != null && stores != null) {
						// When the search used the nearest store's zip and the saved store was
						// missing, this list is not shown. A second search around the saved
						// store's zip runs instead, and clearing the flag limits this to one
						// retry.
						continueToPopulate = false;
						usingCurrentLocation = false;
						searchStoresAt(savedStore);
					}

					if (continueToPopulate) {
						// Markers are drawn with the rows' current coordinates and redrawn once
						// geocoding fills them in.
						if (populateStoreList(stores) > 0) {
							updateMapMarkers();
							geocodeStores();
						} else {
							activity.hideProgressIndicator();
							showNoStoresDialog();
							Tracker.getInstance().trackActionForBopisNoStore(identifier);
						}
					}
				}
			}
		} else if (store instanceof com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory) {

			// Map the nephos data model to the chapi data model.
			com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory storeInventory = (com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory) store;

			// The pick-up backend signals a bad zip with an ERROR message; the first one ends
			// handling with an invalid zip code dialog.
			if (storeInventory != null && storeInventory.getMessages() != null
					&& storeInventory.getMessages().size() > 0) {
				for (Message message : storeInventory
						.getMessages()) {
					if (message != null
							&& message.getType().equalsIgnoreCase("ERROR")) {
						activity.hideProgressIndicator();
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.invalid_zip_code), false);
						Access.getInstance().setZipCode(savedZipCode);
						return;
					}
				}
			}

			Access.getInstance().setZipCode(savedZipCode);
			if (activity != null) {
				// Only the first pick-up detail's stores are read; a reply without them just hides
				// the progress indicator.
				if (storeInventory != null
						&& storeInventory.getPickInStoreDetails() != null
						&& storeInventory.getPickInStoreDetails().size() > 0
						&& storeInventory.getPickInStoreDetails().get(0) != null
						&& storeInventory.getPickInStoreDetails().get(0)
						.getStore() != null
						&& storeInventory.getPickInStoreDetails().get(0)
						.getStore().size() > 0) {
					// Each store is converted to the channel model with one inventory entry from
					// its available quantity, so the rest of the code handles both backends the
					// same way.
					List<com.talterel.mobile.common.access.channel.model.inventory.Store> newStoresList = new ArrayList<>();
					for (com.talterel.mobile.common.access.nephos.model.pickupinstore.Store strstore : storeInventory.getPickInStoreDetails().get(0).getStore()) {
						com.talterel.mobile.common.access.channel.model.inventory.Store store1 = new com.talterel.mobile.common.access.channel.model.inventory.Store();
						store1.setAddress(strstore.getAddressLine());
						store1.setCity(strstore.getCity());
						store1.setDistance(strstore.getDistance());
						store1.setPhoneNumber(strstore.getPhoneNumber());
						store1.setPostalCode(strstore.getZipCode());
						store1.setState(strstore.getState());
						store1.setStoreNumber(strstore.getStoreNumber());

						Inventory inventory = new Inventory();
						inventory.setQuantity(String.valueOf(strstore.getAvailableqty()));
						inventory.setStockLevelMessage(
								String.format(activity.getResources().getString(R.string.nephos_stock_level_message),
										strstore.getAvailableqty()));
						List<Inventory> inventories = new ArrayList<>();
						inventories.add(inventory);
						store1.setInventory(inventories);
						newStoresList.add(store1);
					}

					// The reordering and the retry below match the channel branch.
					stores = newStoresList;
					if (stores == null || stores.size() == 0) {
						activity.showAlertDialog(R.string.no_store_found, R.string.no_store_found_message);
						activity.hideProgressIndicator();
						return;
					}
					// Check if any of the new stores match the saved store, and move
					// that to the top of the list.
					Store savedSelectedStore = null;
					int index = 0;
					for (Store newStore : stores) {
						if (savedStore != null && savedStore.storeNumber.equalsIgnoreCase(
								newStore.getStoreNumber())) {
							savedSelectedStore = newStore;
							index = stores.indexOf(newStore);
							break;
						}
					}
					boolean continueToPopulate = true;
					if (savedSelectedStore != null) {
						stores.remove(index);
						stores.add(0, savedSelectedStore);
					} else if (savedSelectedStore == null &&
							usingCurrentLocation && savedStore != null && stores != null) {
						continueToPopulate = false;
						usingCurrentLocation = false;
						searchStoresAt(savedStore);
					}

					if (continueToPopulate) {
						if (populateStoreList(stores) > 0) {
							updateMapMarkers();
							geocodeStores();
						} else {
							activity.hideProgressIndicator();
							showNoStoresDialog();
							Tracker.getInstance().trackActionForBopisNoStore(identifier);
						}
					}
				} else {
					activity.hideProgressIndicator();
				}
			}
		}
	}

	/**
	 * Searches around the given store's postal code; its replies go to dedicated callbacks, which
	 * insert the matched store into the current list instead of replacing it.
	 */
	private void searchStoresAt(StoreInfo storeInfo) {
		// Access carries the search zip until one of those callbacks restores savedZipCode.
		Access.getInstance().setZipCode(storeInfo.postalCode);
		if (Access.getInstance().isNephos()) {
			NephosApi api = Access.getInstance().getNephosApi();
			StoreRequest storeRequest = new StoreRequest();
			storeRequest.setZipCode(Access.getInstance().getZipCode());
			storeRequest.setLocale("en-US");
			storeRequest.setTenantId("StaplesDotCom");
			List<String> itemIds = new ArrayList<String>();
			itemIds.add(identifier);
			storeRequest.setRadius(distance);
			storeRequest.setItemIds(itemIds);
			storeRequest.setSearchParam(Access.getInstance().getZipCode());
			api.getStoreInventory(storeRequest, new NephosStoreCallback(this, storeInfo));
		} else {
			ChannelApi api = Access.getInstance().getChapiAPI(false);
			api.getStoreInventory(identifier,
					distance, 1, 20, new ChapiStoreCallback(this, storeInfo));
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// Failed store inventory response
	// //////////////////////////////////////////////////////////////////////
	@Override
	public final void failure(RetrofitError error) {
		Access.getInstance().setZipCode(savedZipCode);
		if (activity != null) {
			// Log to crittercism.
			Crittercism.logHandledException(error);
			activity.hideProgressIndicator();
			if (error.getSuccessType() == StoreInventory.class) {
				String errorMessage = ApiError.getErrorMessage(error);
				activity.showErrorDialog(errorMessage, false);
			}
		}
	}

	/**
	 * Copies the channel stores into the adapter's Store2 rows, replacing any earlier rows, and
	 * returns the adapter's item count minus one. A null or empty list leaves the adapter as it is
	 * and returns 0. Example: three stores give 2.
	 */
	final int populateStoreList(List<Store> stores) {
		int lastIndex = 0;
		if (stores != null && stores.size() != 0) {
			storeAdapter.stores.clear();
			for (Store store : stores) {
				Store2 ls = new Store2();
				ls.address = store.getAddress();
				ls.city = store.getCity();
				// Distance arrives as a string and is parsed with AppUtils.parseFloat.
				ls.distance = AppUtils.parseFloat(store.getDistance());
				ls.inventory = store.getInventory();
				ls.phoneNumber = store.getPhoneNumber();
				ls.postalCode = store.getPostalCode();
				ls.state = store.getState();
				ls.storeHours = store.getStoreHours();
				ls.storeNumber = store.getStoreNumber();
				storeAdapter.stores.add(ls);
			}
			storeAdapter.notifyDataSetChanged();
			lastIndex = storeAdapter.getItemCount() - 1;
		}
		return lastIndex;
	}

	/**
	 * new Handler() binds to the calling thread's looper, so the task runs on that same thread
	 * after messages already queued, such as the list refresh.
	 */
	public final void geocodeStores() {
		// Run the update on a separate task so that the UI refresh happens before the geocoding.
		(new Handler()).post(new GeocodeStoresTask(this));
	}

	/**
	 * A plain dialog with one OK button that has no action.
	 */
	final void showNoStoresDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle(R.string.no_stores_title);
		b.setMessage(R.string.no_stores_message);
		b.setPositiveButton(R.string.no_stores_ok, null);
		AlertDialog dialog = b.create();
		dialog.show();
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
			// Clears the typed zip and repeats the first search.
			case R.id.go_to_current_location:
				if (searchField != null) {
					searchField.setText("");
				}
				loadStores();
				break;
			// The row's Store2 is carried in the view tag; its number and coordinates open the
			// store on a map.
			case R.id.distance:
				Object distanceTag = v.getTag();
				if (distanceTag instanceof Store2) {
					Store2 listStore = (Store2) distanceTag;
					if (listStore != null) {
						StoreInfo storeInfo = new StoreInfo();
						storeInfo.storeNumber = listStore.storeNumber;
						storeInfo.latitude = listStore.latitude;
						storeInfo.longitude = listStore.longitude;
						AppUtils.openStoreMap(storeInfo, activity);
					}
				}
				break;
			// Opens store details for the tapped row; an empty saved store number is passed when
			// no store is saved.
			case R.id.store_item:
				Object itemTag = v.getTag();
				if (itemTag instanceof Store2) {
					Store2 itemStore = (Store2) itemTag;
					StoreInfo store = new StoreInfo();
					store.storeNumber = itemStore.storeNumber;
					store.latitude = itemStore.latitude;
					store.longitude = itemStore.longitude;
					store.distance = itemStore.distance;
					store.city = itemStore.city;
					store.state = itemStore.state;
					store.addressLine1 = itemStore.address;
					store.postalCode = itemStore.postalCode;
					store.phoneNumber = itemStore.phoneNumber;
					store.storeName = itemStore.storeHours;
					String savedStoreNumber;
					if (savedStore != null) {
						savedStoreNumber = savedStore.storeNumber;
					} else {
						savedStoreNumber = "";
					}
					StoreDetailsFragment fragment = new StoreDetailsFragment();
					StoreDetailsFragment.configure(store, savedStoreNumber, true, false);
					activity.selectFragment("", fragment, null);
				}
				break;
			// The adapter keeps the checked button and its position in static fields. Checking a
			// new row unchecks the previous one, so only one stays checked; unchecking clears the
			// button.
			case R.id.radio_list:
				if (v.getTag() instanceof Integer) {
					final int pos = (Integer) v.getTag();
					final RadioButton button = (RadioButton) v;
					if (!button.isChecked()) {
						StoreListAdapter.selectedRadio = null;
					} else {
						if (StoreListAdapter.selectedRadio != null) {
							if (StoreListAdapter.selectedPosition != pos) {
								StoreListAdapter.selectedRadio.setChecked(
										false);
							}
						}
						StoreListAdapter.selectedRadio = button;
						StoreListAdapter.selectedPosition = pos;
					}
					// From the SKU screen the choice is only recorded, and then the fragment is
					// closed.
					if (title.equals("SKU")) {
						if (stores != null && stores.size() > 0) {
							selectedStore = stores.get(pos);
						}
						Access.getInstance().setZipCode(savedZipCode);
						activity.hideSoftKeyboard();
						activity.popBackStack();
					} else {
						Access.getInstance().setZipCode(savedZipCode);
						activity.hideSoftKeyboard();
						activity.showProgressIndicator();
						if (stores != null && stores.size() > 0) {
							// Persist the user selected store
							selectedStore = stores.get(pos);
							CartManager.addToCart(this.orderItemId, itemId,
									identifier, quantity,
									stores.get(pos).getStoreNumber(),
									ProviderType.ISP.toString(),
									this);
						} else {
							activity.hideProgressIndicator();
							activity.popBackStack();
						}
					}
					final Member member = SessionManager.getCachedMember();
					StoreManager storeManager = StoreManager.getInstance(
							activity);
					// A first selection also becomes the saved store, with coordinates taken from
					// the adapter row at the same position.
					if (savedStore == null) { // if store not selected then
						// create default store.
						StoreInfo store = new StoreInfo();
						store.city = selectedStore.getCity();
						store.addressLine1 = selectedStore.getAddress();
						store.distance = AppUtils.parseFloat(selectedStore.getDistance());
						store.storeNumber = selectedStore.getStoreNumber();
						store.phoneNumber = selectedStore.getPhoneNumber();
						store.state = selectedStore.getState();
						store.postalCode = selectedStore.getPostalCode();
						store.storeName = selectedStore.getStoreHours();
						store.latitude = storeAdapter.getStore(pos).latitude;
						store.longitude = storeAdapter.getStore(pos).longitude;
						// Only a signed-in member gets the extra save whose zip result goes to
						// ZipCodeCallback.
						if (member != null) {
							storeManager.saveStore(store, new ZipCodeCallback(this));
						}

						storeManager.selectedStore = store;
						storeManager.saveStore(store);
						storeManager.saveToPreferences();
						DailyDeals.pages = null;
					}

				}
				break;
		}
	}

	/**
	 * On the keyboard's search action, searches around the typed zip with this fragment as the
	 * callback; other actions are not handled.
	 */
	@Override
	public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The fragment may be detached, in which case the action is not consumed.
			if (getActivity() == null) {
				return false;
			}
			searchZipCode = searchField.getText().toString().trim();
			((MainActivity) getActivity()).hideSoftKeyboard();
			((MainActivity) getActivity()).showProgressIndicator();
			// success and failure restore savedZipCode afterwards.
			Access.getInstance().setZipCode(searchZipCode);
			// Clears the current location so the camera frames the new stores rather than an
			// earlier centre.
			currentLocation = null;
			if (Access.getInstance().isNephos()) {
				StoreRequest storeRequest = new StoreRequest();
				storeRequest.setZipCode(Access.getInstance().getZipCode());
				storeRequest.setLocale("en-US");
				storeRequest.setTenantId("StaplesDotCom");
				List<String> itemIds = new ArrayList<String>();
				itemIds.add(identifier);
				storeRequest.setItemIds(itemIds);
				storeRequest.setRadius(distance);
				storeRequest.setSearchParam(Access.getInstance().getZipCode());
				Access.getInstance().getNephosApi().getStoreInventory(storeRequest,
						this);
			} else {
				Access.getInstance().getChapiAPI(false).getStoreInventory(identifier,
						distance, 1, 20, this);
			}
			return true;
		}
		return false;
	}

	/**
	 * Called after the add-to-cart request; hides the progress indicator, then shows the error or
	 * leaves the screen, and does nothing if the fragment is detached.
	 */
	@Override
	public final void onAddToCartResult(final String errorMessage) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).hideProgressIndicator();
			if (errorMessage != null) {
				((MainActivity) getActivity()).showErrorDialog(errorMessage,
						false);
			} else {
				((MainActivity) getActivity()).popBackStack();
			}
		}
	}
}

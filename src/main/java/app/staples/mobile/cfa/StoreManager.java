package app.staples.mobile.cfa;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.nephos.model.storedetails.StoreDetails;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The stores the app knows of: the one the user selected, the member's preferred store and the
 * one nearest to the user, with the user's location and zip code. The selected store's number,
 * name and zip code are kept in the app's preferences.
 */
public class StoreManager
{
  private static final String TAG = StoreManager.class.getSimpleName();
  private static StoreManager instance;
  private Context context;
  public StoreInfo selectedStore;
  public StoreInfo preferredStore;
  public StoreInfo nearestStore;
  public Location userLocation;
  public String postalCode;
  public boolean storeEnabled = true;

  private StoreManager(Context context)
  {
    this.context = context.getApplicationContext();
    SharedPreferences prefs = this.context.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
    String storeNumber = prefs.getString("storeNumber", null);
    if (storeNumber != null)
    {
      this.selectedStore = new StoreInfo();
      this.selectedStore.storeNumber = storeNumber;
      this.selectedStore.storeName = prefs.getString("storeName", null);
      this.selectedStore.postalCode = prefs.getString("storePostalCode", null);
    }
  }

  public static synchronized StoreManager getInstance(Context context)
  {
    if (instance == null) {
      instance = new StoreManager(context);
    }
    return instance;
  }

  public void setPreferredStore(StoreInfo store)
  {
    this.preferredStore = store;
  }

  /** Makes the store the selected one and keeps it for the next start. */
  public void saveStore(StoreInfo store)
  {
    this.selectedStore = store;
    saveToPreferences();
  }

  /**
   * Makes the store the signed-in member's preferred store on the server, then reports to the
   * callback: null is no error, else the server's message. The caller keeps it locally.
   */
  public void saveStore(StoreInfo store, final SessionCallback sessionCallback)
  {
    Callback callback = new Callback()
    {
      public void success(Object result, Response response)
      {
        if (sessionCallback != null) {
          sessionCallback.onResult(null);
        }
      }

      public void failure(RetrofitError error)
      {
        if (sessionCallback != null) {
          sessionCallback.onResult(ApiError.getErrorMessage(error));
        }
      }
    };
    if (Access.getInstance().isNephos())
    {
      StoreDetails storeDetails = new StoreDetails();
      storeDetails.setPreferredStoreNumber(store.storeNumber);
      Access.getInstance().getNephosApi().setPreferredStore("store", storeDetails, callback);
    }
    else
    {
      UpdateProfile profileUpdate = new UpdateProfile();
      profileUpdate.setFieldName("storeNumber");
      profileUpdate.setStoreNumber(store.storeNumber);
      Access.getInstance().getChapiAPI(true).updateProfile(profileUpdate, callback);
    }
  }

  public void saveToPreferences()
  {
    SharedPreferences.Editor editor = this.context.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit();
    if (this.selectedStore == null) {
      editor.remove("storeNumber").remove("storeName").remove("storePostalCode");
    } else {
      editor.putString("storeNumber", this.selectedStore.storeNumber).putString("storeName", this.selectedStore.storeName).putString("storePostalCode", this.selectedStore.postalCode);
    }
    editor.apply();
  }

  /**
   * Takes the device's last known location, then its zip code and the store nearest to it, which
   * the store screens and the home cards search around. Without a location they stay unset.
   */
  public void findUserLocation(final MainActivity activity)
  {
    LocationManager locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
    Location location = null;
    try
    {
      for (String provider : locationManager.getProviders(true))
      {
        Location lastKnown = locationManager.getLastKnownLocation(provider);
        if ((lastKnown != null) && ((location == null) || (lastKnown.getTime() > location.getTime()))) {
          location = lastKnown;
        }
      }
    }
    catch (SecurityException e)
    {
      Crittercism.logHandledException(e);
    }
    if (location == null) {
      return;
    }
    this.userLocation = location;
    // The geocoder asks a server: off the main thread
    new AsyncTask<Location, Void, String>()
    {
      @Override
      protected String doInBackground(Location... params)
      {
        try
        {
          List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(params[0].getLatitude(), params[0].getLongitude(), 1);
          return (addresses == null) || (addresses.isEmpty()) ? null : addresses.get(0).getPostalCode();
        }
        catch (IOException e)
        {
          Crittercism.logHandledException(e);
          return null;
        }
      }

      @Override
      protected void onPostExecute(String result)
      {
        if (result == null) {
          return;
        }
        postalCode = result;
        Access.getInstance().getChapiAPI(true).getStoreLocator(result, true, true, "50", activity.radius, "0", new Callback<StoreLocator>()
        {
          @Override
          public void success(StoreLocator storeLocator, Response response)
          {
            if ((storeLocator != null) && (storeLocator.getResults() != null) && (storeLocator.getResults().getStores() != null)
                && (!storeLocator.getResults().getStores().isEmpty())) {
              nearestStore = AppUtils.toStoreModel(storeLocator.getResults().getStores().get(0));
            }
          }

          @Override
          public void failure(RetrofitError error)
          {
            Crittercism.logHandledException(error);
          }
        });
      }
    }.execute(location);
  }
}

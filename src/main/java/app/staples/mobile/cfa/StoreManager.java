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
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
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

  private StoreManager(Context paramContext)
  {
    this.context = paramContext.getApplicationContext();
    SharedPreferences localSharedPreferences = this.context.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
    String str = localSharedPreferences.getString("storeNumber", null);
    if (str != null)
    {
      this.selectedStore = new StoreInfo();
      this.selectedStore.storeNumber = str;
      this.selectedStore.storeName = localSharedPreferences.getString("storeName", null);
      this.selectedStore.postalCode = localSharedPreferences.getString("storePostalCode", null);
    }
  }

  public static synchronized StoreManager getInstance(Context paramContext)
  {
    if (instance == null) {
      instance = new StoreManager(paramContext);
    }
    return instance;
  }

  public void setPreferredStore(StoreInfo paramStoreInfo)
  {
    this.preferredStore = paramStoreInfo;
  }

  /** Makes the store the selected one and keeps it for the next start. */
  public void saveStore(StoreInfo paramStoreInfo)
  {
    this.selectedStore = paramStoreInfo;
    saveToPreferences();
  }

  /**
   * Makes the store the signed-in member's preferred store on the server, then reports to the
   * callback: null is no error, else the server's message. The caller keeps it locally.
   */
  public void saveStore(StoreInfo paramStoreInfo, final SessionCallback paramSessionCallback)
  {
    Callback localCallback = new Callback()
    {
      public void success(Object paramObject, Response paramResponse)
      {
        if (paramSessionCallback != null) {
          paramSessionCallback.onResult(null);
        }
      }

      public void failure(RetrofitError paramRetrofitError)
      {
        if (paramSessionCallback != null) {
          paramSessionCallback.onResult(ApiError.getErrorMessage(paramRetrofitError));
        }
      }
    };
    if (Access.getInstance().isNephos())
    {
      StoreDetails localStoreDetails = new StoreDetails();
      localStoreDetails.setPreferredStoreNumber(paramStoreInfo.storeNumber);
      Access.getInstance().getNephosApi().setPreferredStore("store", localStoreDetails, localCallback);
    }
    else
    {
      UpdateProfile localUpdateProfile = new UpdateProfile();
      localUpdateProfile.setFieldName("storeNumber");
      localUpdateProfile.setStoreNumber(paramStoreInfo.storeNumber);
      Access.getInstance().getChapiAPI(true).updateProfile(localUpdateProfile, localCallback);
    }
  }

  public void saveToPreferences()
  {
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).edit();
    if (this.selectedStore == null) {
      localEditor.remove("storeNumber").remove("storeName").remove("storePostalCode");
    } else {
      localEditor.putString("storeNumber", this.selectedStore.storeNumber).putString("storeName", this.selectedStore.storeName).putString("storePostalCode", this.selectedStore.postalCode);
    }
    localEditor.apply();
  }

  /**
   * Takes the device's last known location, then its zip code and the store nearest to it, which
   * the store screens and the home cards search around. Without a location they stay unset.
   */
  public void findUserLocation(final MainActivity paramMainActivity)
  {
    LocationManager localLocationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
    Location localLocation = null;
    try
    {
      for (String str : localLocationManager.getProviders(true))
      {
        Location localLast = localLocationManager.getLastKnownLocation(str);
        if ((localLast != null) && ((localLocation == null) || (localLast.getTime() > localLocation.getTime()))) {
          localLocation = localLast;
        }
      }
    }
    catch (SecurityException localSecurityException)
    {
      Crittercism.logHandledException(localSecurityException);
    }
    if (localLocation == null) {
      return;
    }
    this.userLocation = localLocation;
    // The geocoder asks a server: off the main thread
    new AsyncTask<Location, Void, String>()
    {
      @Override
      protected String doInBackground(Location... paramArrayOfLocation)
      {
        try
        {
          List<Address> localList = new Geocoder(context, Locale.US).getFromLocation(paramArrayOfLocation[0].getLatitude(), paramArrayOfLocation[0].getLongitude(), 1);
          return (localList == null) || (localList.isEmpty()) ? null : localList.get(0).getPostalCode();
        }
        catch (IOException localIOException)
        {
          Crittercism.logHandledException(localIOException);
          return null;
        }
      }

      @Override
      protected void onPostExecute(String paramString)
      {
        if (paramString == null) {
          return;
        }
        postalCode = paramString;
        Access.getInstance().getChapiAPI(true).getStoreLocator(paramString, true, true, "50", paramMainActivity.radius, "0", new Callback<StoreLocator>()
        {
          @Override
          public void success(StoreLocator paramStoreLocator, Response paramResponse)
          {
            if ((paramStoreLocator != null) && (paramStoreLocator.getResults() != null) && (paramStoreLocator.getResults().getStores() != null)
                && (!paramStoreLocator.getResults().getStores().isEmpty())) {
              nearestStore = AppUtils.toStoreModel((StoreInformation)paramStoreLocator.getResults().getStores().get(0));
            }
          }

          @Override
          public void failure(RetrofitError paramRetrofitError)
          {
            Crittercism.logHandledException(paramRetrofitError);
          }
        });
      }
    }.execute(localLocation);
  }
}

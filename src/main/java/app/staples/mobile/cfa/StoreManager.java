package app.staples.mobile.cfa;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import app.staples.mobile.cfa.store.StoreInfo;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;
import com.talterel.mobile.common.access.nephos.model.storedetails.StoreDetails;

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
}

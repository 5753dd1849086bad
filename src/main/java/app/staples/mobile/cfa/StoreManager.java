package app.staples.mobile.cfa;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import app.staples.mobile.cfa.store.StoreInfo;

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

  /** Saves the store as saveStore(StoreInfo) does, then reports to the callback: null is no error. */
  public void saveStore(StoreInfo paramStoreInfo, SessionCallback paramSessionCallback)
  {
    saveStore(paramStoreInfo);
    if (paramSessionCallback != null) {
      paramSessionCallback.onResult(null);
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

package com.renvazo.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ebay.redlasersdk.BarcodeResult;
import com.google.zxing.Result;
import com.readystatesoftware.viewbadger.BadgeView;
import com.renvazo.catalogupdator.Utilities;
import com.renvazo.helper.HttpPostAndGetClass;
import com.renvazo.helper.Log;
import com.renvazo.helper.MyLocation;
import com.renvazo.helper.PListParser;
import com.renvazo.helper.UrlSchemeParser;
import com.renvazo.helper.XMLParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridApplication extends Application{
	
	/**
	 * Mirrors the "LastUpateDate" key of appDataStore. It is 0 when that key is missing or
	 * unreadable, and putLastCheckTimeStamp keeps it and the store in step.
	 */
	private long lastUpdateTimeStamp ;	
	/**
	 * Parsed from the configUpdateInterval property. It falls back to 1 when the property is
	 * absent.
	 */
	private int updateInterval;
	private String configSrcURL;
	private boolean isSplashShown;
	private int devWidth,devHeight;
    /**
     * Parsed from the raw applicationsettings resource; it is the lower-priority source in
     * getPropertyFromConfigOrSettings. Until initializeApplicationSettings runs it is null, and
     * every lookup then fails inside the try and returns null.
     */
    private XMLParser applicationSettings;
    private String deviceDensity;
    /**
     * Either the "appConfig" object from the persisted store or whatever setConfigDetails last
     * received. Any key present here overrides the XML value of the same name.
     */
    private JSONObject configDetails;
    /**
     * Maps remote image URLs to file names relative to the app's files directory. It is read by
     * getCancelImageForScanner and getImageNameFromJSONArray.
     */
    private JSONObject imageMapper;
    /**
     * Maps a config tab id string to the tab's integer index in the TabHost.
     */
    private JSONObject tabIdIndexMapper;
    /**
     * Keyed by a tab index written as a string ("" + index). Each value is an Intent carrying a
     * "viewDetails" Bundle extra with at least "URL" and "tabJson".
     */
    private JSONObject tabIndexIntentMapper;
    private String barcodeFormateStr;
    private int scanTabId;
    private int shopTabId;
    private int storeTabId;
    private TabHost mTabHost;
    private boolean isTabBarShown;
    private Bitmap scannedImage;
    private UrlSchemeParser schemeParser;
    private String scanErrorMessage;
    private boolean shouldPlayBeepOnScan;
    private Result scannedRawResult;
    private boolean shouldTrackAnalytics;
    private String applicationLanguageCode;
    private String applicationLanguage;
    private PListParser localizer;
    /**
     * Maps a tab id to the WebView of that tab. It is created empty in onCreate so
     * addWebviewObject works before any settings are loaded.
     */
    private JSONObject webViewObjects;
    /**
     * Maps a tab id to its WebViewActivity. It is created lazily by addWebviewActivityObject, so
     * it stays null until the first registration.
     */
    private JSONObject webViewActivityObjects;
    /**
     * After setSupportedOrientations this holds ActivityInfo screen-orientation constants, not the
     * 1–4 codes from the config. getOrientationConstant may reorder a two-entry array in place.
     */
    private int[] supportedOrientations;
    private boolean shouldTrackUserLocation;
    private int currentOrientation = 0;
    public static final int _ORIENTATION_LANDSCAPE_ = 0;
    public static final int _ORIENTATION_PORTAIT_ = 1;
    public static final int _ORIENTATION_NONE_ = -1;
    /**
     * While this is _ORIENTATION_NONE_, getScanOrientation returns currentOrientation instead.
     */
    private int scanOrientation = _ORIENTATION_NONE_;
    private boolean shouldLoadFromLocalPath;
    private String currentLocale;
    private HybridAppTabController tabControllerActivity;
    private boolean isHtdocsDeployed;
    /**
     * Persisted key/value store. Keys used here are appConfig, LastUpateDate, isHtdocsDeployed,
     * CurrentLocale, latitude, longitude and zipcode.
     */
    private JSONObject appDataStore;
    private String catalogUpdateUrl_site;
    private String catalogUpdateUrl_client;
    private String catalogInitialVersion_client;
    private String catalogInitialVersion_server;
    private String defaultCatalogName;
    private String localPathZipName;
    /**
     * Starts as true but onCreate sets it to false, so it reads false until some caller sets it
     * again.
     */
    private boolean isAppSettingDone = true;
    private JSONObject toggleTabJSON;
    /**
     * -1 means there is no back tab; updateBackViewController does nothing in that case.
     */
    private int backTabId;
    private boolean onActivityResult=false;
    private boolean shouldTrackUserLocationOnStart;
    private String scannedRawResultString;
    boolean isLoadedInTablet = false;
    boolean trackUserLocation=false;
    private boolean sentUserLocationJson;
    
    /**
     * Set at the end of onCreate. The static saveSessionFiles uses it as its Context, so that
     * method needs onCreate to have run first.
     */
    public static HybridApplication _self;
    
	public static final int APP_STATE_RUNNING = 10001;
	public static final int APP_STATE_PAUSE = 10002;
	public static final int APP_STATE_STOP = 10003;
	public static final int APP_STATE_DESTROY = 10004;
	/**
	 * These three statics are shared process-wide; setApplnState writes the activity id and the
	 * state code together.
	 */
	public static int curAppStateID = -1;
	public static boolean canCheckConfig=false;
	public static int curActivityID = -1;
	
	
	/**
	 * Updated only by switchTabFor, and only when the tab bar is shown.
	 */
	public int currentTabIndex = 0;
	private MyLocation myLocation = new MyLocation();


	/**
	 * Records which activity reported last and its lifecycle code, for example APP_STATE_PAUSE
	 * (10002), in the shared statics.
	 */
	public void setApplnState(int appState,int activityID)
	{
		HybridApplication.curActivityID = activityID;
		HybridApplication.curAppStateID = appState;
	}

	@Override
	public void onCreate() {
		// Tab ids start at -1 as a "not assigned" sentinel; configuration loading is left to the
		// other initialize and load methods.
		super.onCreate();
		
		Log.d("HybridApplication-onCreate","################## ONCREATE ################");
		isSplashShown = false;
		
		scanTabId  = -1 ;
		shopTabId = -1 ;
		storeTabId = -1;
	    scannedImage = null;
	    setBackTabId(-1);
	    // The scheme parser is created here so checkAndPerformActions can dispatch before any scan
	    // has happened.
	    schemeParser = new UrlSchemeParser(this);
	    webViewObjects=new JSONObject();
	    setAppSettingDone(false);
	    
	    // Published last so static helpers see a fully constructed instance.
	    _self = this;
	}
	
	/**
	 * Looks up the user's zipcode only when location tracking on start is enabled and the
	 * findZipcodeOnLaunch string resource reads "true". A stored zipcode of exactly five
	 * characters counts as already known and skips the lookup. For example, "12345" skips it,
	 * while "1234" or no "zipcode" key triggers getZipCode. appDataStore must already be loaded;
	 * otherwise the exception is caught and nothing happens.
	 */
	public void locateZipCode()
	{
		Log.e("HybridApplication-onCreate","..........this.shouldTrackUserLocationOnStart - true... making call........."+this.shouldTrackUserLocationOnStart);
    	
    	if(this.shouldTrackUserLocationOnStart)
    	{
    		Log.e("HybridApplication-onCreate","..........this.shouldTrackUserLocationOnStart - true... making call.........");
    		try {
				// Boolean.parseBoolean is true only for "true" in any letter case; any other
				// resource text disables the lookup.
				boolean findZipcodeOnLaunch = Boolean.parseBoolean(getResources().getString(R.string.findZipcodeOnLaunch));
				
				if(findZipcodeOnLaunch)
				{
					// Defaults to true so that a store without a "zipcode" key still triggers a
					// lookup.
					boolean loadZipcode = true;
					if(appDataStore.has("zipcode"))
	    			{
	    				String zipcode = appDataStore.getString("zipcode");
	    				
	    				if(zipcode!=null)
	    				{
	    					int zipcodeLength = zipcode.length();
	    					// The five-character length is the only check applied to the stored
	    					// value; its content is not examined.
	    					if(zipcodeLength!=5)
	    					{
	    						loadZipcode = true;
	    					}
	    					else
	    					{
	    						loadZipcode = false;
	    					}
	    				}
	    				else
	    				{
	    					loadZipcode = true;
	    				}
	    			}
					// getZipCode saves its result asynchronously through placeZipcodeInAppStore
					// and does not return a value here.
					if(loadZipcode)
					getZipCode();
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
    		
    	}
		
	}

 /**
  * Must run before the first getPropertyFromConfigOrSettings call; otherwise every lookup returns
  * null.
  */
 public void initializeApplicationSettings(Context context)
    {
    	
    	Log.e("HybridApplication - initializeApplicationSettings","!!!!!!!!! initializeApplicationSettings !!!!!!!!!");
    	applicationSettings = new XMLParser();
    	// Each call replaces the parser with a fresh one read from the same raw resource.
    	applicationSettings.setXmlFromInputStream(context.getResources().openRawResource(R.raw.applicationsettings_raw));
    	
    }
      
	/**
	 * Reads the persisted JSON store from the files directory and caches the values that later
	 * methods use.
	 */
	public void loadApplicationPreferences()
	{
		
	
		try {
		// Any read or parse failure falls through to the outer catch, which installs an empty
		// store so later put calls still succeed. configDetails is left as it was in that case.
		appDataStore =new JSONObject(Utilities.readDataFromPersistentStore(getFilesDir().getPath(),"appdatastore.json"));	
		
		try {
			configDetails = appDataStore.getJSONObject("appConfig"); 
			Log.e("HybridApplication-loadApplicationPreferences","!!!!!!!!!this.configdetails is set!!!!!!!!!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		} catch (Exception e) {
			e.printStackTrace();	
			// With an empty store, all the key lookups below take their defaults: timestamp 0,
			// isHtdocsDeployed false, and currentLocale unchanged.
			appDataStore = new JSONObject();
		}
		
		// Each key is read in its own try block so one bad value does not stop the others from
		// loading.
		try {
			if(appDataStore.has("LastUpateDate"))
			{
				lastUpdateTimeStamp = appDataStore.getLong("LastUpateDate");
			}
			else
			{
				lastUpdateTimeStamp = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			lastUpdateTimeStamp = 0;
		}
		
		try {
			if(appDataStore.has("isHtdocsDeployed"))
			{
				isHtdocsDeployed = appDataStore.getBoolean("isHtdocsDeployed");
			}
			else
			{
				isHtdocsDeployed = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			isHtdocsDeployed = false;
		}
		
		// A missing CurrentLocale leaves currentLocale as it was. If it stays null,
		// getCurrentLocale falls back to the localizer's language.
		try {
			if(appDataStore.has("CurrentLocale"))
			{
				currentLocale = appDataStore.getString("CurrentLocale");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the two location-tracking flags from the merged settings. Each property is read as a
	 * String.
	 */
	public void loadTackUserLocationSettings()
	{
		
		//TrackUserLocationSettings
		
		String shouldTrackUserLocation = (String) getPropertyFromConfigOrSettings("trackUserLocation");
	
		// This first pass sets the flag from Boolean.parseBoolean, so an absent property (null)
		// gives false.
		setShouldTrackUserLocation((Boolean.parseBoolean(shouldTrackUserLocation)));
		
		Log.e("HybridApplication-loadApplicationSettings","....shouldTrackUserLocation ........... "+shouldTrackUserLocation);
		
		// This second pass overrides the first when the property is present and also accepts "1".
		// For example, "1" gives false in the first pass and true here.
		Object trackUserLocation = getPropertyFromConfigOrSettings("trackUserLocation");	
		
		if(trackUserLocation!=null)
		{
			String str = (String) trackUserLocation;
			if(str!=null && str.equals("1") ||  str.equalsIgnoreCase("true")){
				setShouldTrackUserLocation(true);
			}
			else{
				setShouldTrackUserLocation(false);
			}
			
		}
		
		
		// The on-start flag changes only when the property exists; otherwise it keeps its previous
		// value, which is false by default.
		Object trackUserLocationOnStart = getPropertyFromConfigOrSettings("trackUserLocationOnStart");	
		
		if(trackUserLocationOnStart!=null)
		{
			String str = (String) trackUserLocationOnStart;
			if(str!=null && str.equals("1") ||  str.equalsIgnoreCase("true")){
				setShouldTrackUserLocationOnStart(true);
			}
			else{
				setShouldTrackUserLocationOnStart(false);
			}
			
		}
			
	}
	
	/**
	 * Reads supportedOrientations as a JSON array of the config's 1–4 codes, for example [1,2],
	 * and stores the mapped constants. A non-array value or a non-integer element throws, which is
	 * logged and leaves the current orientations unchanged.
	 */
	public void loadOrientationSettings()
	{
		try{
			//Orientation settings
			Object prop = getPropertyFromConfigOrSettings("supportedOrientations");
			
			if(prop != null) 
			{
				JSONArray arr = (JSONArray) prop;
				
				Log.e("HybridApplication-loadApplicationSettings","....supported orientations - json array -  "+arr.toString());
				
				// The raw codes are copied one by one so setSupportedOrientations can translate
				// them.
				int or[] = new int[arr.length()];
						
				for(int i=0;i<arr.length();i++)
				{
					or[i] = arr.getInt(i);
				}
				
				Log.e("HybridApplication-loadApplicationSettings","....supported orientations - int array "+or.toString());
				
				// This call also runs getOrientationConstant through its logging, which can
				// reorder the array and set currentOrientation.
				setSupportedOrientations(or);
			
			}
			//End Orientation settings
		}catch(Exception e){
			Log.e("loadOrientationSettings", e.toString());
		}
	}
	/**
	 * Loads the update URL and interval, language, offline mode, catalog locations and the scan
	 * and analytics flags from the merged settings.
	 */
	public void loadApplicationSettings() 
	{
		try{
			configSrcURL = System.getProperty("catalog.config.url", getResources().getText(R.string.ConfigUpdateUrl).toString()); //get the URL at which the config json is present; the catalog.config.url system property overrides it
			
			// The property is read as a String and parsed. Non-numeric text throws
			// NumberFormatException, and the outer catch then skips every setting below.
			String intervalStr = (String) getPropertyFromConfigOrSettings("configUpdateInterval");
			
			if(intervalStr!=null){
				// The interval is kept as a plain int; this class attaches no unit to it.
				updateInterval = Integer.parseInt(intervalStr);
			}
			else
			{
				updateInterval = 1 ;
			}
			
			Log.e("HybridApplication-loadApplicationSettings","...............URL - "+configSrcURL);
			Log.d("HybridApplication-loadApplicationSettings","INTERVAL - "+updateInterval);
			Log.d("HybridApplication-loadApplicationSettings","lastUpdateTimeStamp - "+lastUpdateTimeStamp);
			
			//language settings
			String settingValue = (String) getPropertyFromConfigOrSettings("localizationCode");
			
			setApplicationLanguageCode(settingValue);
			Log.e("HybridApplication-loadApplicationSettings","....language code ........... "+settingValue);
			
			settingValue = (String) getPropertyFromConfigOrSettings("localizationLanguage");
			setApplicationLanguage(settingValue);
			Log.e("HybridApplication-loadApplicationSettings","....language........... "+settingValue);
			
			//offlineApp settings
		
			settingValue = (String) getPropertyFromConfigOrSettings("offlineApp");
			
			// Offline mode is on for "1" or "true" in any case; null or any other text turns it
			// off.
			if(settingValue!=null && (settingValue.equals("1") ||  settingValue.equalsIgnoreCase("true"))){
				setShouldLoadFromLocalPath(true);
			}
			else{
				setShouldLoadFromLocalPath(false);
			}
			
			// Each catalog value is assigned only when its property exists, so values set earlier
			// survive a missing key.
			try {
				//Read values from configuration file
				Object objstr;
				//read zip name
				objstr = getPropertyFromConfigOrSettings("zipName");
				if(objstr!=null)
					setLocalPathZipName((String)objstr);
				//Read catalogServiceUrl from configuration file
				objstr  = getPropertyFromConfigOrSettings("catalogServiceUrl");
				if(objstr!=null)
					setCatalogUpdateUrl_site((String)objstr);
				
				objstr = getPropertyFromConfigOrSettings("clientVersionUrl");
				if(objstr!=null)
					setCatalogUpdateUrl_client((String)objstr);
				
				objstr = getPropertyFromConfigOrSettings("zipClientVersion");
				if(objstr!=null)
					setCatalogInitialVersion_client((String)objstr);
				
				objstr = getPropertyFromConfigOrSettings("zipCatalogVersion");
				if(objstr!=null)
					setCatalogInitialVersion_server((String)objstr);
				
				objstr = getPropertyFromConfigOrSettings("defaultCatalogName");
				if(objstr!=null)
					setDefaultCatalogName((String)objstr);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// The beep flag is left unchanged when the property is absent, rather than reset to
			// false.
			try {
				settingValue = (String) getPropertyFromConfigOrSettings("shouldPlayBeepOnScan");
						
				if(settingValue!=null)
				{
					Log.e("HybridApplication-loadApplicationSettings","....play beep on scan........... "+"str - "+settingValue);
					if(settingValue!=null && settingValue.equals("1") ||  settingValue.equalsIgnoreCase("true")){
						Log.e("HybridApplication-loadApplicationSettings","....play beep on scan........... TRUE");
						setShouldPlayBeepOnScan(true);
					}
					else{
						Log.e("HybridApplication-loadApplicationSettings","....play beep on scan........... FALSE");
						setShouldPlayBeepOnScan(false);
					}
				}
				
				else{
					Log.e("HybridApplication-loadApplicationSettings","....play beep on scan........... "+"str - "+settingValue);
				}
				
				
				// The analytics flag follows the same rule as the beep flag: "1" or "true" turns
				// it on, other text turns it off, and absence leaves it unchanged.
				settingValue = (String) getPropertyFromConfigOrSettings("shouldTrackAnalytics");
				if(settingValue!=null)
				{
					if(settingValue!=null && settingValue.equals("1") ||  settingValue.equalsIgnoreCase("true")){
						setShouldTrackAnalytics(true);
					}
					else{
						setShouldTrackAnalytics(false);
					}
				}
			
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Writes fixed values (timestamp 0, interval 1) to the "ApplicationSettings" SharedPreferences
	 * file. This file is separate from appdatastore.json, so it does not change what
	 * loadApplicationPreferences reads. commit() writes synchronously.
	 */
	public void writeApplicationPreferences()
	{
		SharedPreferences settings = getSharedPreferences("ApplicationSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putLong("LastUpateDate", 0);
		prefEditor.putInt("configUpdateInterval",1);
		prefEditor.commit();
	}
	
	/*******
	 * This function fetches the property from the application settings or the configuration file. The property that is present in the configuration file will have higher priority. 
	 ******/
	public Object getPropertyFromConfigOrSettings(String propertyName){
		// The return type is Object because JSON config values may be a String, JSONArray, number
		// or boolean, and callers cast to the type they expect. For example, config
		// {"offlineApp":"1"} with XML "false" yields "1". Any exception during the lookup returns
		// null even if one source had a value.
		Object plpropertyValue = null;
		Object jsonpropertyValue = null;
		Object returnValue = null;
		
		try{
			plpropertyValue = applicationSettings.getPropertyValue(propertyName);
			// JSONObject.NULL is a non-null object, so an explicit JSON null in the config still
			// wins over the XML value.
			if(configDetails != null && configDetails.has(propertyName))
				jsonpropertyValue = configDetails.get(propertyName);
			
			if(jsonpropertyValue != null){
				returnValue = jsonpropertyValue;	
			}
			else{
				returnValue = plpropertyValue;
			
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return returnValue;
	}
	
	/*******
	 * Stores the last update check time stamp in the application data store and optionally persists it.
	 ******/
	public void putLastCheckTimeStamp(long timestamp, boolean ifPresist)
	{
		// With no store loaded nothing changes, including the field. When ifPresist is false the
		// new value stays in memory until the next writeAppDataStoreToStore.
		try{
			if((appDataStore) != null)
			{
				lastUpdateTimeStamp = timestamp;
				appDataStore.put("LastUpateDate", timestamp);
				if(ifPresist)
				writeAppDataStoreToStore();
			}

		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		
	/**
	 * The field is updated even without a store; with a store present the change is also persisted
	 * at once.
	 */
	public void putCurrentlLocale(String locale)
	{
		try{
			currentLocale = locale;
			if((appDataStore) != null)
			{
				appDataStore.put("CurrentLocale", locale);		
				writeAppDataStoreToStore();
			}
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		
	}
	/**
	 * Unlike putCurrentlLocale, the field here changes only when a store exists.
	 */
	public void putIsHtdocsDeployed(boolean isHtdocsDeployed)
	{
		try{
			if((appDataStore) != null)
			{
				this.isHtdocsDeployed = isHtdocsDeployed;
				appDataStore.put("isHtdocsDeployed", isHtdocsDeployed);		
				writeAppDataStoreToStore();
			}
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Hands the whole store to an asynchronous task. Edits made after this call are not part of
	 * that write.
	 */
	public void writeAppDataStoreToStore()
	{
		//write latest the updated application data store back to persistence after every time it is updated. 
		if((appDataStore) != null)
		{
		
		Utilities.WriteToStoreTask wsTask = new Utilities.WriteToStoreTask();
		String appDir = getFilesDir().getPath();
		String filename1 = "appdatastore.json";
		// The task receives its arguments positionally: directory, file name, then the JSON text.
		// The text is a snapshot taken at call time.
		String[] urls = {appDir,filename1,appDataStore.toString()};
		wsTask.execute(urls);
		
		}
	}
	
	
	
	
	public int getUpdateTimeInterval()
	{	
		return updateInterval;
	}
	
	
	
	public long getLastCheckTimeStamp()
	{	
		return lastUpdateTimeStamp;
	}
	
	public void setDeviceDensity(String density)
	{
		deviceDensity = density;
	}
	
	public String getDeviceDensity()
	{
		return deviceDensity;
	}
	
	public void setConfigSrcURL(String url)
	{
		configSrcURL = url;
	}
	
	public String getConfigSrcURL()
	{
		return configSrcURL;
	}
	
	public void setSplashScreenShown(boolean setFlag)
	{
		isSplashShown = setFlag;
	}
	
	public boolean isSplashScreenShown()
	{
		return isSplashShown;
	}
		
	public void setDeviceDimension(int w, int h)
	{
		devWidth = w;
		devHeight = h;
	}
	
	public XMLParser getApplicationSettings() {
		return applicationSettings;
	}
	
	public void setApplicationSettings(XMLParser applicationSettings) {
		this.applicationSettings = applicationSettings;
	}
	
	
	public int getDeviceWidth()
	{
		return devWidth;
	}
	
	public int getDeviceHeight()
	{
		return devHeight;
	}

	/**
	* This function sets the configuration details
	*/ 
	public void setConfigDetails(JSONObject configDetails) {
		this.configDetails = configDetails;
		Log.d("HybridApplication - setConfigDetails","setConfigDetails - this.configDetails  are");
	}

	public JSONObject getConfigDetails() {
		Log.d("HybridApplication - setConfigDetails","getConfigDetails - this.configDetails  are");
		return configDetails;
	}
	
	public void setImageMapper(JSONObject imageMap)
	{
		imageMapper = imageMap ;
	}
	
	public JSONObject getImageMapper()
	{
		return imageMapper;
	}
	
	public void setTabIdIndexMapper(JSONObject idIndexMap)
	{
		tabIdIndexMapper = idIndexMap ;
	}
	
	public JSONObject getTabIdIndexMapper()
	{
		return tabIdIndexMapper;
	}
	
	public void setTabIndexIntentMapper(JSONObject indexIntentMap)
	{
		tabIndexIntentMapper = indexIntentMap ;
	}
	
	public JSONObject getTabIndexIntentMapper()
	{
		return tabIndexIntentMapper;
	}
	
	/**
	 * ANDROID_ID is sent as the "udid" field of the scan payload built in
	 * getConstructedJSONFromData.
	 */
	public String getDeviceUniqueId()
	{
		String deviceId = Settings.Secure.getString (this.getContentResolver(), Settings.Secure.ANDROID_ID);
		return deviceId;
	}
	
	public String getDeviceOSVersion()
	{
		// These are JVM system properties; on Android os.version reports the kernel version, not
		// the API level.
		return System.getProperty("os.version");
	}
	
	public String getDeviceOSName()
	{
		return System.getProperty("os.name");
	}

	public String getDeviceOSId()
	{
		// On release builds CODENAME is "REL"; getAndroidSdkVersion gives the numeric API level.
		return Build.VERSION.CODENAME;
	}

	public void setBarcodeFormat(String str)
	{		
		barcodeFormateStr = str;
	}
	
	public String getBarcodeFormat()
	{
		return barcodeFormateStr;
	}
	public String getFilePathPrefix() {
		return getFilesDir().toString();
	}
	
	
	public void setScanTabId(int index)
	{
		scanTabId = index ;
	}
	
	public void setStoreTabId(int index)
	{
		storeTabId = index ;
	}
	
	public int getScanTabId()
	{
		return scanTabId ;
	}
	
	public int getStoreTabId()
	{
		return storeTabId ;
	}
	
	public int getBackTabId() {
		return backTabId;
	}

	public void setBackTabId(int backTabId) {
		this.backTabId = backTabId;
	}
	

	/**
	 * Returns "" when the URL is malformed, so callers get an empty host rather than an exception.
	 */
	public String getDomainName(String url){
		String domain = "";
		try{
			URL theURL = new URL(url);
			domain = theURL.getHost();
		}catch(Exception e){
			Log.e(" Exception in getting Domain name ",e.toString());
		}
		return domain;
	}
	
	public void setShopTabId(int idx)
	{
		shopTabId = idx;
	}
	
	public int getShopTabId()
	{
		return shopTabId;
	}
	
	public void setTabHost(TabHost host)
	{
		mTabHost = host;
	}
	
	public TabHost getTabHost()
	{
		return mTabHost;
	}

	public boolean isTabBarShown() {
		return isTabBarShown;
	}

	public void setTabBarShown(boolean isTabBarShown) {
		this.isTabBarShown = isTabBarShown;
	}
	
	public boolean isLoadedInTablet() {
		return isLoadedInTablet;
	}

	public void setLoadedInTablet(boolean isLoadedInTablet) {
		this.isLoadedInTablet = isLoadedInTablet;
	}
	
	/**
	 * Negative indexes are ignored. With the tab bar shown it changes the tab and records
	 * currentTabIndex. Without a tab bar, tablets open the scan activity whatever index was
	 * passed, and phones only log. Exceptions such as a missing tab host or controller are
	 * swallowed.
	 */
	public void switchTabFor(int tabIndex)
	{
		 if(tabIndex >=0)
		 {
			 try {
				 if(this.isTabBarShown())
				 {
					mTabHost.setCurrentTab(tabIndex); 
					currentTabIndex = tabIndex;
				 }
				 else
				 {
					 // The tab controller activity must be registered; if it is not, the resulting
					 // exception is caught below.
					 if(getTabControllerActivity().isTabletDevice()){
					 Log.e("HybridApplication-switchTabFor","it is a tablet device and no tab bar - so have to show the scan view controller as a popup");
					 startScanActivityAsIntent();
					 }
					 else//device is not a tablet device
					 {
						 Log.e("HybridApplication-switchTabFor","it is not a tablet device and no tab bar - so have to show the scan view controller as a popup");
					 }
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }

	}
	
	/**
	 * Switches first so the URL goes to the WebView of the tab that is now current. When the tab
	 * bar is hidden, the current view is whichever tab was already showing.
	 */
	public void switchTabFor(int tabIndex, String url) {
		if(tabIndex >=0)
		 {
			try {
				switchTabFor(tabIndex);
				// R.id.webview is looked up inside the tab's content view, so tabs without that id
				// skip the load.
				WebView wv = (WebView)mTabHost.getCurrentView().findViewById(R.id.webview);
				if (wv != null) {
					wv.loadUrl(url);
				}
			}catch(Exception e) {
				Log.e("HybridApplication-switchTabFor","Exception "+e.toString());
			}
		 }
	}
	
	/**
	 * Shows the scan introduction layout as a focusable 300×470 popup centered over the tab
	 * controller's tab bar. It swaps the normal toolbar for the popup toolbar, whose cancel button
	 * dismisses the popup.
	 */
	public void initiatePopupWindow() {
	    try {
	    	Log.v("###" ,"###in initiatePopupWindow");
	    	 
	        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
	                .getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = inflater.inflate(R.layout.scan_intro,
	                null);
	        // The width and height are raw pixel values, so the popup's physical size varies with
	        // screen density.
	        final PopupWindow pw = new PopupWindow(layout, 300, 470, true);
	        // display the popup in the center
	        pw.showAtLocation((View) getTabControllerActivity().findViewById(R.id.tabBarLayout), Gravity.CENTER, 0,0);
	        
	        ((RelativeLayout) layout.findViewById(R.id.scanpopup_toolbar)).setVisibility(View.VISIBLE);
	        ((RelativeLayout) layout.findViewById(R.id.toolbar)).setVisibility(View.GONE);
	        
				ImageButton cancelButton = (ImageButton)layout.findViewById(R.id.scanpopup_cancel);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (pw != null) {
							Log.v("###", "###pw is not null");
							pw.dismiss();
						}
					}
				});
				
			
	           
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	
	/**
	 * Launches the scan tab's Intent as a standalone activity with themeType 1 in its viewDetails
	 * bundle.
	 */
	public void startScanActivityAsIntent()
	{
		try {
			// scanTabId is used as the mapper key here, so it must hold the scan tab's index.
			// putExtra modifies the stored Intent itself, so themeType 1 stays on it afterwards.
			Intent i = (Intent)tabIndexIntentMapper.get("" + scanTabId);
			Bundle tabViewBundle = i.getExtras().getBundle("viewDetails");
			tabViewBundle.putInt("themeType", 1);
			i.putExtra("viewDetails", tabViewBundle);
			getTabControllerActivity().startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean checkIfCameraPresent()
    {
    	boolean bIsCameraPresent = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    	return bIsCameraPresent;
    }
	
	public void setScannedImage(Bitmap image) {
		scannedImage = image;
	}
	
	public Bitmap getScannedImage() {
		return scannedImage;
	}
	
	public int getAndroidSdkVersion() {
	    return android.os.Build.VERSION.SDK_INT;
	}
	
	/**
	 * Decodes an image file relative to the files directory, scaling it from the default 160 dpi
	 * to the device density. For example, a 100-pixel-wide image on a 320 dpi screen becomes 200
	 * pixels wide. A missing or unreadable file returns null.
	 */
	public BitmapDrawable  getDrawableImg(String imageUrl)
	{
		BitmapDrawable bd = null;
		String filePathPrefix = getFilePathPrefix();
		Bitmap buttonBitmap = null;
		Log.d("ScanIntroActivity-getDrawableImg","getDrawableImg  :filePathPrefix" +filePathPrefix+ " and url is :" +imageUrl );
		try 
		{	
			File localImage = new File(filePathPrefix, imageUrl);
		    BitmapFactory.Options opt = new BitmapFactory.Options();
		    // inScaled with these two densities is what applies the 160-to-device-dpi scaling;
		    // getDrawableBitmap decodes the same file unscaled.
		    opt.inScaled = true;
		    opt.inDensity = DisplayMetrics.DENSITY_DEFAULT;
		    opt.inTargetDensity = getResources().getDisplayMetrics().densityDpi;
		    InputStream is = new BufferedInputStream(new FileInputStream(localImage));
			buttonBitmap = BitmapFactory.decodeStream(is, null, opt);
			is.close();
	
		} catch (Exception e) 
		{
			e.printStackTrace();
			return bd;
		}
		bd = new BitmapDrawable(buttonBitmap);
		return bd;
	}
	
/**
 * Decodes the same relative path as getDrawableImg but at its stored pixel size. It returns null
 * on any failure and only logs the error.
 */
public Bitmap getDrawableBitmap(String imageUrl)
{
	
		
		String filePathPrefix = getFilePathPrefix();
		Bitmap buttonBitmap = null;
		try 
		{
			File localImage = new File(filePathPrefix, imageUrl);
		    InputStream is = new BufferedInputStream(new FileInputStream(localImage));
			buttonBitmap = BitmapFactory.decodeStream(is);
			is.close();
			
		} catch (Exception ex) 
		{
			Log.e("ScanIntroActivity-getDrawableBitmap","Exception  :" +ex.toString() );
		}
		
		return buttonBitmap;
	
}
	
	/**
	 * Builds the POST body for server-side scans: device fields plus a "barcode" object holding
	 * type, an empty typename and data. A decoder Result takes precedence over the plain string.
	 * If both are null the barcode object is empty, and on any exception the method returns null.
	 */
	public JSONObject getConstructedJSONFromData(Result rawResult,String resultStr)
	{
		JSONObject obj =  new JSONObject();
		try 
		{
			obj.put("udid",getDeviceUniqueId());
			obj.put("platform",getDeviceOSName());
			obj.put("platformid",getDeviceOSId());
			obj.put("osversion",getDeviceOSVersion());
			JSONObject barcodeJson = new JSONObject();
			// The type is the decoder's format name; the string path has no format, so its type
			// stays "".
			if(rawResult != null)
			{
				barcodeJson.put("type",rawResult.getBarcodeFormat().toString());
				barcodeJson.put("typename","");	
				barcodeJson.put("data",rawResult.getText());			    
			}
			else if(resultStr != null)
			{
				barcodeJson.put("type","");
				barcodeJson.put("typename","");	
				barcodeJson.put("data",resultStr);	
			}
			obj.put("barcode", barcodeJson);
			
		} catch (JSONException e) 
		{	
			Log.e("ScanActivity - getConstructJSONFromData","JSONException : " + e.toString());
			obj = null;
		}
		catch (Exception ex) 
		{
			Log.e("ScanActivity - getConstructJSONFromData","Exception : " + ex.toString());
			obj = null;
		}
		
		return obj;
	
	}
	
	
	
	/**
	 * Routes a decoder result by the scan tab's scanResultType: 0 server call, 1 URL placeholder,
	 * 2 JavaScript callback. Any other value does nothing. This overload passes shouldDestroy true
	 * to the action handlers, while the String overload passes false.
	 */
	public void handleScannedData(Result resObj,Bitmap barcodeBitmap,int scanResultType,JSONObject scanTabJSONObject, Activity activity)
	{
		try 
		{
			Log.e("Hybridapplication - handleScannedData","!!!! handlescanneddata !!!!!!");
			JSONObject jsonData;
			Boolean shouldDestroy = true;

			//scanResultType determined by scan tab in config file
			if(scanResultType == 0)
			{
				jsonData = getConstructedJSONFromData(resObj,null);
				String scannerURL = scanTabJSONObject.getString("url");
				processScannedDataForServerCall(scanResultType,jsonData,scannerURL, activity, shouldDestroy);
				
			}
			else if(scanResultType == 1)
			{
				
				String scannedData =  resObj.getText();
				processScannedDataForPlaceHolder(scannedData,scanTabJSONObject);
			}
			else if (scanResultType == 2) {
				Log.e("Hybridapplication - handleScannedData","!!!! calling  processScannedDataForJSFunction()!!!!!!");
				String scannedData =  resObj.getText();
				String barcodeFormat = resObj.getBarcodeFormat().toString();
				processScannedDataForJSFunction(scannedData,barcodeFormat,scanTabJSONObject,activity);
				
			}
		} catch (Exception e) 
		{	
			e.printStackTrace();
		}
		
		
		
	}
	
	/**
	 * Same routing as the Result overload, but for text already extracted. For type 2 no barcode
	 * format is available, so null is passed.
	 */
	public void handleScannedData(String resObj,int scanResultType,JSONObject scanTabJSONObject,Activity activity)
	{
		Boolean shouldDestroy = false;
	    try 
	    {
	    	JSONObject jsonData;
	    	
	    	if(scanResultType == 0)
	    	{
	    		jsonData = getConstructedJSONFromData(null,resObj);
	    		String scannerURL = scanTabJSONObject.getString("url");
	    		processScannedDataForServerCall(scanResultType,jsonData,scannerURL,activity,shouldDestroy);
	    	}
	    	else if(scanResultType == 1)
	    	{
	    		String scannedData =  resObj;
	    		processScannedDataForPlaceHolder(scannedData,scanTabJSONObject);
	    	}
	    	else if (scanResultType == 2) 
	    	{
	    		String scannedData =  resObj;
		    	processScannedDataForJSFunction(scannedData,null,scanTabJSONObject,activity);
			}
	    } catch (Exception ex) 
	    {
			ex.printStackTrace();
		}
	}
	
	public String processScannedDataForServerCall(int scanResultType,JSONObject jsonData,String scannerURL, Activity activity, Boolean shouldDestroy)
	{
		// Cleared first because postDataAndGetResponse writes this field when it fails, and the
		// checks below read it.
		scanErrorMessage = null;
        String foundURL = null;
        
        if(jsonData != null)
		{
			try 
			{
				JSONObject tmpObj  = postDataAndGetResponse(jsonData,scannerURL);
				if(tmpObj != null)
				{
					String responseCode = null;
					String responseMessage = null;
					if(tmpObj.has("responseCode"))
					{
						responseCode = tmpObj.getString("responseCode");
					}
					else 
					{
						responseCode = "-1";
					}
					
					if(tmpObj.has("responseMessage"))
					{
						responseMessage = tmpObj.getString("responseMessage");
					}
					
					// Success needs code "0", a message equal to "Success" in any case, and a
					// "url" key. Code "0" with any other message sets neither value, so it ends as
					// "cannot process".
					if(responseCode.equals("0") && tmpObj.has("responseMessage") && responseMessage.equalsIgnoreCase("Success"))
					{
						foundURL = tmpObj.getString("url");
					}
					else if(!responseCode.equals("0") && tmpObj.has("responseMessage"))
					{
						scanErrorMessage = responseMessage;
					}
					else if(!responseCode.equals("0") && (!tmpObj.has("responseMessage")))
					{
						scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_CANNOT_PROCESS_");
					}
				}
				else if (scanErrorMessage == null)
				{
					scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_CANNOT_PROCESS_");
				}
			}
			catch (Exception e) 
			{
				Log.e("Exception in handleDecode",e.toString());
				scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_UNEXPECTED_ERROR_");
			}
		}
		
		if(scanErrorMessage == null &&  foundURL!= null)
		{
			// Only the app's own scheme is accepted. Any other URL, including plain http, is
			// reported as an unexpected error.
			if(foundURL.startsWith("renvazo://"))
			{
				//Scanned URL is a scheme based url
				//Now we have to parse it and open in our controller
				schemeParser = new UrlSchemeParser(this);
				JSONObject argumentsJson = schemeParser.parseURLScheme(foundURL);
				if(argumentsJson != null)
				{
					checkAndPerformActions(argumentsJson, activity, true, shouldDestroy);
				}
				else
				{
					scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_UNEXPECTED_ERROR_");
				}
			}
			else
			{
				scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_UNEXPECTED_ERROR_");
			}
		}
		else if(scanErrorMessage == null && foundURL == null)
		{
			scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_CANNOT_PROCESS_");
		}
		
		if(scanErrorMessage != null)
		{
			showAlertDialog(scanErrorMessage, activity);
		}
		// The found URL is consumed here and not handed back to the caller.
		return null;
	}
	
	/**
	 * Sends the JSON as the body of a POST and parses the whole reply as one JSON object. A parse
	 * failure sets the "cannot process" message, and any other failure, such as a timeout or IO
	 * error, sets "network failure". Both return null.
	 */
	public JSONObject postDataAndGetResponse(JSONObject dataToSend,String scannerURL)
	{
		JSONObject object = null;
		HttpClient client = null;
		try {
			String result = "";
			HttpParams httpParameters = new BasicHttpParams();
			// Both the connect and read timeouts are 5000 ms, so a slow server ends in the
			// network-failure message.
			int timeoutConnection = 5000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			client = new DefaultHttpClient(httpParameters);
			HttpPost post = new HttpPost(scannerURL); 
		
	        post.setHeader("Accept","application/json");
	        StringEntity se = new StringEntity(dataToSend.toString());  
	        post.setEntity(se);  
			
	        HttpResponse response = client.execute(post);
	        
	        if (response!= null) 
			{
	        	 InputStream inputStream = response.getEntity().getContent();
	        	
	        	 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

	        	 BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	        	 StringBuilder stringBuilder = new StringBuilder();

	        	 // Lines are joined without separators, which is harmless for JSON but drops
	        	 // newlines inside the body.
	        	 String line = bufferedReader.readLine();
	        	 while ( line != null)
	        	 {
	        		 stringBuilder.append(line);
	        		 line = bufferedReader.readLine();
	        	 }

	        	 bufferedReader.close();
	        	 result = stringBuilder.toString();
	        	 
			 }
			// A null response leaves result as "", which throws JSONException and takes the
			// "cannot process" path.
			object = new JSONObject(result);
			
		} catch (JSONException e) {
			Log.e("HybridApplication - postAndGet","JSONException : " + e.toString());
			scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_CANNOT_PROCESS_");
			return null;
		}
		catch (Exception ex) {
			Log.e("HybridApplication - postAndGet","Exception : " + ex.toString());
			ex.printStackTrace();
			scanErrorMessage = localizer.getObjectForKey("_STR_ALERT_SCAN_NETWORK_FAILURE_");
			return null;
		}
		finally {
			// Shutting down the connection manager in finally releases the connection on success
			// and on failure alike.
			if(client != null)
				client.getConnectionManager().shutdown();
		}
		Log.d("HybridApplication-postAndGet","Result" +object.toString());
		return object;
	}
	
	/**
	 * Needs "action" equal to "doAction" and a numeric "actiontype" from 50 to 58, which picks a
	 * UrlSchemeParser handler. For example, {"action":"doAction","actiontype":"52","url":...}
	 * opens the browser, and 53 switches to the scan tab. A missing or different action, an
	 * unknown type, or a non-numeric type shows the invalid-response alert.
	 */
	public void checkAndPerformActions(JSONObject argumentsJson, Activity activity,Boolean shouldShowAlert,Boolean shouldDestroy)
	{
		String actionTerm = null;
		try 
		{
			actionTerm = argumentsJson.getString("action");
		} 
		catch (JSONException e)
		{
			Log.e("HybridApplication - CheckAndPerformActions","Exception reading JSONObject : "+e.toString());
			e.printStackTrace();
			showAlertDialog(localizer.getObjectForKey("_STR_ALERT_SCAN_INVALID_RESPONSE_"), activity);
			return;
		}
		
		if(actionTerm.equals("doAction"))
		{
			try {
				// actiontype is read as a string and parsed; non-numeric text throws
				// NumberFormatException, which the generic catch turns into the alert.
				int actionType = Integer.parseInt(argumentsJson.getString("actiontype"));
				Intent intentAction = new Intent(Intent.ACTION_VIEW);
				
				switch(actionType)
				{
					case 50 : Log.v("hybridapplication - checkAndPerformActions","Action type none");
					break;
					case 51 : schemeParser.openInWebView(argumentsJson, activity, shouldShowAlert, shouldDestroy);
					break;
					case 52 : schemeParser.openInAndroidBrowser(argumentsJson, intentAction, activity, shouldShowAlert, shouldDestroy);
					break;
					case 53 : switchTabFor(getScanTabId());
					break;
					case 54 : schemeParser.openEmail(argumentsJson, intentAction, activity, shouldShowAlert, shouldDestroy);
					break;
					case 55 : schemeParser.openSMS(argumentsJson, intentAction, activity, shouldShowAlert, shouldDestroy);
					break;
					case 56 : schemeParser.makeCall(argumentsJson, intentAction, activity, shouldShowAlert,shouldDestroy);
					break;
					case 57 : schemeParser.showAlert(argumentsJson, activity, shouldShowAlert, shouldDestroy);
					break;
					case 58 : schemeParser.otherActions(argumentsJson, intentAction, activity, shouldShowAlert, shouldDestroy);
					break;
					default  : Log.e("HybridApplication - checkAndPerformActions","The given actionType : "+actionType+" is invalid");
							   showAlertDialog(localizer.getObjectForKey("_STR_ALERT_SCAN_INVALID_RESPONSE_"), activity);
					break;		
				}
			} 
			catch (JSONException e) 
			{
				Log.e("HybridApplication-checkAndPerformActions","Exception reading JSONObject : "+e.toString());
				e.printStackTrace();
				showAlertDialog(localizer.getObjectForKey("_STR_ALERT_SCAN_INVALID_RESPONSE_"), activity);
				return;
			} 
			catch(Exception ex)
			{
				Log.e("HybridApplication-checkAndPerformActions","Exception: "+ex.toString());
				ex.printStackTrace();
				showAlertDialog(localizer.getObjectForKey("_STR_ALERT_SCAN_INVALID_RESPONSE_"), activity);
			}
		}
		else
		{
			showAlertDialog(localizer.getObjectForKey("_STR_ALERT_SCAN_INVALID_RESPONSE_"), activity);
		}
	}
	
	/**
	 * Shows an "Error" dialog with one OK button. The activity must implement
	 * DialogInterface.OnClickListener, because it is cast to receive the button click. Nothing is
	 * shown when the activity is finishing.
	 */
	public void showAlertDialog(String msgToShow, Activity activity)
	{
		if(!activity.isFinishing())
		{
			AlertDialog alert = new AlertDialog.Builder(activity).create();
			alert.setCanceledOnTouchOutside(false);
			alert.setTitle("Error");
			alert.setMessage(msgToShow);
			// The cast throws ClassCastException for an activity that does not implement the
			// listener interface.
			alert.setButton("OK", (DialogInterface.OnClickListener) activity);
			alert.show();
		}
	}
	
	/**
	 * Puts the scanned value into the scan tab's URL template and loads it in the target tab. The
	 * scan tab JSON must have tabId, placeHolder and url. Every occurrence of the placeholder is
	 * replaced.
	 */
	public void processScannedDataForPlaceHolder(String barcodeVal,JSONObject scanTabJSONObject)
	{
		try 
		{
			String tabId = scanTabJSONObject.getString("tabId");
			String placeHolder = scanTabJSONObject.getString("placeHolder");
			String urlToLoad = scanTabJSONObject.getString("url");
			int tabIndex = getTabIdIndexMapper().getInt(tabId);
			mTabHost.setCurrentTab(tabIndex);
			WebView wv = (WebView)mTabHost.getCurrentView().findViewById(R.id.webview);
			if (wv != null)
			{
				String urlEncoded = URLEncoder.encode(barcodeVal, "UTF-8");
				// URLEncoder produces form encoding; these replacements turn it into URI-component
				// style. For example, "a b(1)" becomes "a+b%281%29" and then "a%20b(1)", so
				// ?q={code} with placeholder {code} yields ?q=a%20b(1).
				urlEncoded = urlEncoded.replaceAll("\\+", "%20");
				urlEncoded = urlEncoded.replaceAll("\\%21", "!").replaceAll("\\%27","'").replaceAll("\\%28","(").replaceAll("\\%29",")").replaceAll("\\%7E","~");
				// The tab was switched beforehand so that getCurrentView returns this tab's view.
				String toLoad = urlToLoad.replace(placeHolder, urlEncoded);
				Log.d("HybridAppApplication-processScannedDataForPlaceHolder", "URL encoded : " + toLoad);
				wv.loadUrl(toLoad);
			}
			else
			{
				Log.d("HybridActivty-processScannedDataForPlaceHolder","wv is null");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls a named JavaScript function in a tab's WebView with
	 * {"resultCode":"success","barcodeFormat":...,"scannedData":...}. If the scanned text is an
	 * http or https URL, a confirmation dialog is shown instead of the call. When the page is not
	 * fully loaded, the call is retried through webviewDelay.
	 */
	public void processScannedDataForJSFunction(String scannedData, String barcodeFormat,JSONObject scanTabJSONObject,Activity activity)
	{
		try 
		{
				Log.e("Hybridapplication - handleScannedData","!!!! processScannedDataForJSFunction !!!!!!");
				String jsFunctionName,tabId;
				tabId = scanTabJSONObject.getString("tabId");
				jsFunctionName = scanTabJSONObject.getString("jsFunction");
				JSONObject resultJson = new JSONObject();
				resultJson.put("resultCode", "success");
				// JSONObject.put with a null value removes the key, so string-only scans send no
				// barcodeFormat at all.
				resultJson.put("barcodeFormat", barcodeFormat);
				resultJson.put("scannedData", scannedData);
				int tabIndex = getTabIdIndexMapper().getInt(tabId);
				Log.d("Hybridapplication - processScannedDataForJSFunction ", "processScannedDataForJSFunction - tabIndex is :"+tabIndex);
				Intent i = (Intent) getTabIndexIntentMapper().get("" + tabIndex);
				Bundle tabViewBundle = i.getExtras().getBundle("viewDetails");
				String homeUrlString = tabViewBundle.getString("URL");
				Log.d("Hybridapplication - processScannedDataForJSFunction ", " homeUrlString IS : " +homeUrlString);
				mTabHost.setCurrentTab(tabIndex);
				WebView wv = (WebView)mTabHost.getCurrentView().findViewById(R.id.webview);
				
				// A false result means the scan is a web link, which goes to the confirmation
				// dialog below with the tab's home URL for the host comparison.
				boolean shouldProceedLoading = checkIfExternalLinkScanned(resultJson);
				
				if(shouldProceedLoading)
				{
					if (wv != null)
					{
						String toLoad = "javascript:" + jsFunctionName + "(" + resultJson.toString() + ")";
						// Progress 100 means the page finished loading, so the page's JavaScript
						// function can be found; otherwise the call is polled.
						if(wv.getProgress() == 100)
						{
							Log.e("HybridAppApplication-processScannedDataForJSFunction", "URL : " + toLoad);
							wv.loadUrl(toLoad);
						}
						else
						{
							Log.e("HybridActivty-processScannedDataForJSFunction","wv url is not loaded. Progress : " + wv.getProgress());
							webviewDelay(wv,toLoad);
						}
					}
					else
					{
						Log.e("HybridActivty-processScannedDataForJSFunction","wv is null");
					}
				}
				else
				{
					
					String scannedDataQRCode = resultJson.getString("scannedData");
					scannedDataQRCode = getUnescapedQRCode(scannedDataQRCode);
					Log.d("HybridActivty-shouldProceedLoading", shouldProceedLoading +"::"+scannedDataQRCode);
					if(wv!=null){
						showAlertDialogExternalUrlScan(scannedDataQRCode,wv,tabIndex,homeUrlString,activity);
					}
				}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The RedLaser path handles only scanResultType 2. Other values are ignored, unlike the ZXing
	 * handler, which also handles 0 and 1.
	 */
	public void handleScannedDataRedLaser(BarcodeResult resObj,Bitmap barcodeBitmap,int scanResultType,JSONObject scanTabJSONObject,Activity activity)
	{
		try 
		{
			Log.e("Hybridapplication - handleScannedDataRedLaser","!!!! handleScannedDataRedLaser !!!!!!");
			//scanResultType determined by scan tab in config file
				if (scanResultType == 2) {
					Log.e("Hybridapplication - handleScannedDataRedLaser","!!!! calling  processScannedDataForJSFunction()!!!!!!");
					String scannedData =  resObj.barcodeString;
					String barcodeFormat = resObj.getBarcodeType();
					processScannedDataForJSFunction(scannedData,barcodeFormat,scanTabJSONObject,activity);
				}
		} catch (Exception e) 
		{	
			e.printStackTrace();
		}
		
		
		
	}
	
	/**
	 * String variant of the RedLaser handler; it sends no barcode format.
	 */
	public void handleScannedDataRedLaser(String resObj,int scanResultType,JSONObject scanTabJSONObject,Activity activity)
	{
	    try 
	    {
	    	
	    	if (scanResultType == 2) 
	    	{
	    		String scannedData =  resObj;
		    	processScannedDataForJSFunction(scannedData,null,scanTabJSONObject,activity);
			}
	    } catch (Exception ex) 
	    {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Re-posts itself on the WebView every 5000 ms until progress reaches 100, then loads the
	 * JavaScript URL. There is no attempt limit, so polling continues for as long as progress
	 * stays below 100.
	 */
	void webviewDelay(final WebView wv, final String toLoad)
	{
		final Runnable delayForWv = new Runnable() {
		public void run() {
			if(wv.getProgress() == 100)
				{
					Log.e("HybridActivty-postdelayed","100% loading in webview");
					wv.loadUrl(toLoad);
				}
			else
				{
					Log.e("HybridActivty-postdelayed",wv.getProgress()+"% delaying again");
					webviewDelay(wv,toLoad);
				}
		}
		};
		// postDelayed runs the check on the WebView's UI thread, where loadUrl must be called.
		wv.postDelayed(delayForWv,5000);
	}
	
	//returns false when the scanned data is an http/https link
	public boolean checkIfExternalLinkScanned(JSONObject scannedDetails)
	{
		// Starts false so a null argument, or a missing "scannedData" key (caught below), yields
		// false.
		boolean isProceeding = false;
		try 
		{
			if(scannedDetails != null)
			{
				String scannedData = scannedDetails.getString("scannedData");
				boolean shouldProceed = true;
				try 
				{
					Log.e("HybridApplication-checkIfExternalLinkScanned", "scannedData before unescape: " + scannedData);
					scannedData = getUnescapedQRCode(scannedData);
					
					URL scannedDataUrl = new URL(scannedData);
					String urlProtocol = scannedDataUrl.getProtocol();
					Log.d("HybridApplication-checkIfExternalLinkScanned", "protocol : " + urlProtocol);
					Log.e("HybridApplication-checkIfExternalLinkScanned", "scannedData : " + scannedData);
					Log.e("HybridApplication-checkIfExternalLinkScanned", "scannedDetails JSON: " + scannedDetails);
					urlProtocol = urlProtocol.toLowerCase();
					if(urlProtocol.equals("http") || urlProtocol.equals("https"))
					{
						shouldProceed = false;
					}
				}
				catch (MalformedURLException ex) 
				{
					ex.printStackTrace();
				}
				if(shouldProceed)
				{
					Log.d("WebViewActivity-checkIfExternalLinkScanned", "scannedDetails : " + scannedDetails);
					isProceeding = true;
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return isProceeding;
	}
	
	public String getUnescapedQRCode(String qrcode)
	{
		String unescaped = StringEscapeUtils.unescapeJava(qrcode);
		// Each end is checked on its own, so a quote on only one side is still removed.
		if(unescaped.charAt(0) == '"')
		{
		
			unescaped = unescaped.replaceFirst("\"", "");
		}
		if(unescaped.charAt(unescaped.length()-1) == '"')
		{
			unescaped = unescaped.substring(0, unescaped.length()-1);
		}
		Log.e("HybridApplication-getUnescapedQRCode","scannedData after unescape: " + unescaped);
		return unescaped;
	}
	/**
	 * Holds the URL for the OK handler. It is overwritten each time a dialog is shown, so the
	 * handler uses the most recent one.
	 */
	private String externalScanUrl;
		
	/**
	 * Asks the user before following a scanned web link, with the link placed into the localized
	 * %BARCODE% message. On OK, a link on the same host as the tab's home URL opens in that tab's
	 * WebView, and any other host opens in the Android browser. Cancel does nothing.
	 */
	public void showAlertDialogExternalUrlScan(String url, final WebView wv,int tabindex,final String homeUrl,final Activity activity)
	{
		Log.e("HybridApplciation-showAlertDialogExternalUrlScan","homeUrl is : " + homeUrl);
		String alertMessage = getLocalizer().getObjectForKey("_STR_QRCODE_EXTERNALLINK_ALERT_");
		alertMessage = alertMessage.replace("%BARCODE%", url);
		final String alertOKString = getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_OKBTN_");
		String alertCANCELString = getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_CANCELBTN_");
		if(!activity.isFinishing())
		{
			AlertDialog alert = new AlertDialog.Builder(activity).create();
			alert.setTitle("");
			alert.setMessage(alertMessage);
			alert.setCanceledOnTouchOutside(false);
			// Assigned only when the dialog is actually shown, just before its listener is set.
			externalScanUrl = url;
			alert.setButton(alertOKString, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						try 
						{
							String externalLink = externalScanUrl;
							String urlConstructed = null;
							URL scannedDataUrl = new URL(externalLink);
							String urlProtocol = scannedDataUrl.getProtocol();
							Log.e("HybridApplciation-showAlertDialogExternalUrlScan","protocol : " + urlProtocol);
							boolean ishttp = urlProtocol.equals("http");
							boolean ishttps = urlProtocol.equals("https");
							if(ishttp || ishttps)
							{
								externalLink = externalLink.trim();
								String urlSuffix = externalLink.substring((ishttp?7:8), externalLink.length());
								urlConstructed = urlProtocol + "://" + urlSuffix;
								Log.e("HybridApplciation-showAlertDialogExternalUrlScan","url constructed : " + urlConstructed);
							}
							
							String homeUrlHost = new URL(homeUrl).getHost();
							String externalLinkHost =new URL(externalScanUrl).getHost();
							
							// The host comparison ignores case; the scheme and port are not
							// compared.
							if(homeUrlHost.equalsIgnoreCase(externalLinkHost))
							{
								Log.d("HybridApplciation-showAlertDialogExternalUrlScan","homeUrlHost is :" + homeUrlHost +"and externalLinkHost is :"+externalLinkHost);
								Log.d("HybridApplciation-showAlertDialogExternalUrlScan", "homeUrlHost is equals to externalLinkHost ");
								wv.loadUrl(urlConstructed);
							}
							else
							{
								Log.d("HybridApplciation-showAlertDialogExternalUrlScan", "homeUrlHost not equals to externalLinkHost ");
								Intent intentAction = new Intent(Intent.ACTION_VIEW);
								JSONObject argumentsJson = new JSONObject();
								try 
								{
									argumentsJson.put("url", urlConstructed);
								} catch (JSONException e) 
								{
									e.printStackTrace();
								}
								// Both flags are false, so the browser is opened without an alert
								// and without destroying the calling activity.
								schemeParser.openInAndroidBrowser(argumentsJson, intentAction, activity, false, false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}	
				} 
				
			});
			alert.setButton2(alertCANCELString, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
				
				}
			});
			alert.show();
		}
		
	}
	
	/**
	 * Shows a white-on-red badge with the given "value" on the tab found through tabIdIndexMapper
	 * for "tabId". A new BadgeView is built on every call, and toggle() then shows it.
	 */
	public void updateTabBadge(JSONObject argumentsDict)
	{
		
		try {
			String tabId = argumentsDict.getString("tabId");
		
			String tabBadge = argumentsDict.getString("value");
			int tabIndex = tabIdIndexMapper.getInt(tabId);
			Log.e("Hybdridapplication - updateTabBadge", "tabIndex "+tabIndex);
			// The tab index picks which child of the tab widget the badge is attached to.
			BadgeView badge2 = new BadgeView(this, mTabHost.getTabWidget(), tabIndex);
			badge2.setText(tabBadge);
			badge2.setTextColor(Color.WHITE);
			badge2.setBadgeBackgroundColor(Color.RED);
			badge2.setTextSize(12);
			
			badge2.toggle();
			badge2.setVisibility(View.VISIBLE);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Switches the app to the requested locale only when both the strings plist and the config
	 * support it. It persists the choice, reloads the localizer language and restarts the tab
	 * controller, then finishes the calling activity. Unsupported locales are only logged.
	 */
	public void setLocale(JSONObject argumentsDict,Activity activity)
	{
		
		Log.e("Hybdridapplication -setLocale", "argumentsDict - "+ argumentsDict.toString());
		
		try {
			String locale = argumentsDict.getString("locale");
			
			if(checkIfLocaleIsSupported(locale))
			{
				Log.e("Hybdridapplication -setLocale", "locale is supported - "+ locale);
				
				//locale is supported in plist and also in config
				
				putCurrentlLocale(locale);
				getLocalizer().setLanguage(locale);
				
			
				currentLocale = locale;
			
				// The tab controller is relaunched so its tabs are rebuilt from
				// findTabsBasedOnCurrentLocale with the new locale.
				showTabController();
				
				if(!activity.isFinishing())
				{
					activity.finish();
				}
			}
			else
			{
				Log.e("Hybdridapplication -setLocale", "locale is not supported "+ locale);
				//locale is not supported either in config or plist file
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Both sources must agree: the localizer must know the language and the config must list it. A
	 * locale present only in the plist returns false.
	 */
	public boolean checkIfLocaleIsSupported(String locale)
	{
		boolean isSupported  = false;
		
		try {
		
			
			
			if(getLocalizer().supportsGivenLanguage(locale))
			{
				//if the locale exists in plist file
				if(checkIfConfigHasLocale(locale))
				{
					isSupported = true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		

		
		return isSupported;
	}

	/**
	 * True when the locale equals defaultLocale or matches the "locale" of any localizedTabs
	 * entry. A null config or a malformed entry throws, is caught, and gives false.
	 */
	public boolean checkIfConfigHasLocale(String locale)
	{
		boolean isSupported  = false;
		
		try {
			//checking if default locale equals the given locale
			if(this.configDetails.has("defaultLocale"))
			{
				String defaultLocale = this.configDetails.getString("defaultLocale");
				
				if(defaultLocale.equals(locale)){
					return true;
				}
				

			}
			
			
			if(this.configDetails.has("localizedTabs"))
			{
			
					JSONArray locObjects = this.configDetails.getJSONArray("localizedTabs");
					if(locObjects!=null && locObjects.length()>0)
					{
					Log.e("Hybridapplciation - checkIfLocaleIsSupported", "localized tabs present");
					
							for(int i=0;i<locObjects.length();i++)
							{
								JSONObject locObj = locObjects.getJSONObject(i);
								String str = locObj.getString("locale");
								if(str.equals(locale)){
									return true;
								}
							}
					}
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isSupported;
	}
	

	/**
	 * Falls back to the app-wide orientation while no scan-specific orientation is set.
	 */
	public int getScanOrientation() {
		if(scanOrientation == _ORIENTATION_NONE_)
			return getCurrentOrientation();
		else
			return scanOrientation;
	}

	public void setScanOrientation(int scanOrientation) {
		this.scanOrientation = scanOrientation;
	}


	public boolean isShouldPlayBeepOnScan() {
		return shouldPlayBeepOnScan;
	}


	public void setShouldPlayBeepOnScan(boolean shouldPlayBeepOnScan) {
		this.shouldPlayBeepOnScan = shouldPlayBeepOnScan;
	}


	public Result getScannedRawResult() {
		return scannedRawResult;
	}


	public void setScannedRawResult(Result scannedRawResult) {
		this.scannedRawResult = scannedRawResult;
	}
	
	
	/**
	 * The localizer must exist when no locale has been chosen, because its current language is the
	 * fallback.
	 */
	public String getCurrentLocale()
	{
		
		if(currentLocale == null){
			return getLocalizer().getCurrentLanguage();
		}
		
		return currentLocale;
	}
	
	public void setCurrentLocale(String locale)
	{
		currentLocale = locale;
	}


	public HybridAppTabController getTabControllerActivity() {
		return tabControllerActivity;
	}


	public void setTabControllerActivity(HybridAppTabController tabControllerActivity) {
		this.tabControllerActivity = tabControllerActivity;
	}


	public boolean isShouldTrackAnalytics() {
		return shouldTrackAnalytics;
	}


	public void setShouldTrackAnalytics(boolean shouldTrackAnalytics) {
		this.shouldTrackAnalytics = shouldTrackAnalytics;
	}


	public String getApplicationLanguageCode() {
		return applicationLanguageCode;
	}


	public void setApplicationLanguageCode(String applicationLanguageCode) {
		this.applicationLanguageCode = applicationLanguageCode;
	}


	public String getApplicationLanguage() {
		return applicationLanguage;
	}


	public void setApplicationLanguage(String applicationLanguage) {
		this.applicationLanguage = applicationLanguage;
	}


	public PListParser getLocalizer() {
		return localizer;
	}


	public void setLocalizer(PListParser localizer) {
		this.localizer = localizer;
	}


	public JSONObject getWebViewObjects() {
		return webViewObjects;
	}


	public void setWebViewObjects(JSONObject webViewObjects) {
		this.webViewObjects = webViewObjects;
	}
	
	
	public JSONObject getWebViewActivityObjects() {
		return this.webViewActivityObjects;
	}

	public void setWebViewActivityObjects(JSONObject webViewActivityObjects) {
		this.webViewActivityObjects = webViewActivityObjects;
	}

	public int[] getSupportedOrientations() {
		return supportedOrientations;
	}


	//maps the configured orientation values to ActivityInfo screen orientation constants
	public void setSupportedOrientations(int[] or) {
		
		 // Maps config codes to constants: 1 portrait, 2 reverse portrait, 3 reverse landscape, 4
		 // landscape. Any other code leaves its slot at the int default 0, which equals
		 // SCREEN_ORIENTATION_LANDSCAPE.
		 Log.e("HybridApplication - setSupportedOrientations","..........................");
		
		 
		int[] newSupportedOr = new int[or.length];
		
		for(int i=0;i<or.length;i++)
		{
			
			 // The new array keeps the input's length and order; duplicates are kept as they are.
			 if(or[i] == 1)
			 {
				 newSupportedOr[i] = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			 }
			 else if(or[i] == 2)
			 {
				 newSupportedOr[i] = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			 }
			 else if(or[i] == 4)
			 {
				 newSupportedOr[i] = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			 }
			 else if(or[i] == 3)
			 {
				 newSupportedOr[i] = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			 }
		}
		
		
		this.supportedOrientations = newSupportedOr;
		
		Log.e("HybridApplication - setSupportedOrientations","...........setSupportedOrientations - the array is - "+this.supportedOrientations.toString());
		
		// This log call runs getOrientationConstant, which may sort the new array and sets
		// currentOrientation as a side effect.
		Log.e("HybridApplication - setSupportedOrientations","...........setSupportedOrientations - the constant is - "+this.getOrientationConstant());
		
	}





	/**
	 * Created on first access so callers always get an object to put into.
	 */
	public JSONObject getToggleTabJSON() {
		
		if(toggleTabJSON == null)
			toggleTabJSON = new JSONObject();
		
		return toggleTabJSON;
	}


	public void setToggleTabJSON(JSONObject toggleTabJSON) {
		this.toggleTabJSON = toggleTabJSON;
	}


	public boolean isShouldTrackUserLocation() {
		return shouldTrackUserLocation;
	}


	public void setShouldTrackUserLocation(boolean shouldTrackUserLocation) {
		this.shouldTrackUserLocation = shouldTrackUserLocation;
	}


	public void setCurrentOrientation(int currentOrientation) {
		this.currentOrientation = currentOrientation;
	}


	public int getCurrentOrientation() {
		return currentOrientation;
	}


	public boolean isShouldLoadFromLocalPath() {
		return shouldLoadFromLocalPath;
	}


	public void setShouldLoadFromLocalPath(boolean shouldLoadFromLocalPath) {
		this.shouldLoadFromLocalPath = shouldLoadFromLocalPath;
	}


	public String getLocalPathZipName() {
		return localPathZipName;
	}


	public void setLocalPathZipName(String localPathZipName) {
		this.localPathZipName = localPathZipName;
	}


	public boolean isHtdocsDeployed() {
		return isHtdocsDeployed;
	}


	/**
	 * Sets the field and persists it. putIsHtdocsDeployed writes it again only when a store
	 * exists.
	 */
	public void setHtdocsDeployed(boolean isHtdocsDeployed) {
		this.isHtdocsDeployed = isHtdocsDeployed;
		putIsHtdocsDeployed(isHtdocsDeployed);
	}


	public JSONObject getAppDataStore() {
		return appDataStore;
	}


	public void setAppDataStore(JSONObject appDataStore) {
		this.appDataStore = appDataStore;
	}


	public String getCatalogUpdateUrl_site() {
		return catalogUpdateUrl_site;
	}


	public void setCatalogUpdateUrl_site(String catalogUpdateUrl_site) {
		this.catalogUpdateUrl_site = catalogUpdateUrl_site;
	}


	public String getCatalogUpdateUrl_client() {
		return catalogUpdateUrl_client;
	}


	public void setCatalogUpdateUrl_client(String catalogUpdateUrl_client) {
		this.catalogUpdateUrl_client = catalogUpdateUrl_client;
	}


	public String getCatalogInitialVersion_client() {
		return catalogInitialVersion_client;
	}


	public void setCatalogInitialVersion_client(String catalogInitialVersion_client) {
		this.catalogInitialVersion_client = catalogInitialVersion_client;
	}


	public String getCatalogInitialVersion_server() {
		return catalogInitialVersion_server;
	}


	public void setCatalogInitialVersion_server(String catalogInitialVersion_server) {
		this.catalogInitialVersion_server = catalogInitialVersion_server;
	}


	public String getDefaultCatalogName() {
		return defaultCatalogName;
	}


	public void setDefaultCatalogName(String defaultCatalogName) {
		this.defaultCatalogName = defaultCatalogName;
	}


	public boolean isOnActivityResult() {
		return onActivityResult;
	}


	public void setOnActivityResult(boolean onActivityResult) {
		this.onActivityResult = onActivityResult;
	}
	
	
	public boolean isShouldTrackUserLocationOnStart() {
		return shouldTrackUserLocationOnStart;
	}


	public void setShouldTrackUserLocationOnStart(
			boolean shouldTrackUserLocationOnStart) {
		this.shouldTrackUserLocationOnStart = shouldTrackUserLocationOnStart;
	}


	public String getScannedRawResultString() {
		return scannedRawResultString;
	}


	public void setScannedRawResultString(String scannedRawResultString) {
		this.scannedRawResultString = scannedRawResultString;
	}
	
	/**
	 * Builds the localizer from the raw strings plist. The language code is the configured one if
	 * the plist supports it, otherwise "default". The language is currentLocale if set, otherwise
	 * the configured language if supported, otherwise "en". The checks go through
	 * appObj.getLocalizer(), so they see the parser just built only when appObj is this object.
	 */
	public void initializeLocalizer(HybridApplication appObj){
		localizer = new PListParser(appObj.getResources().openRawResource(R.raw.strings));
		if(appObj.getApplicationLanguageCode()!=null && appObj.getLocalizer().supportsGivenLanguage(appObj.getApplicationLanguageCode()))
		{
			localizer.setLanguageCode(appObj.getApplicationLanguageCode());
			// A previously chosen locale, loaded from the store as CurrentLocale, takes priority
			// over the configured language.
			if(appObj.currentLocale == null )
			{
				if(appObj.getApplicationLanguage()!=null && appObj.getLocalizer().supportsGivenLanguage(appObj.getApplicationLanguage()))
				{
					appObj.getLocalizer().setLanguage(getApplicationLanguage());
				}
				else
				{
					appObj.getLocalizer().setLanguage("en");
				}
			}
			else
			{
				appObj.getLocalizer().setLanguage(currentLocale);
			}
		}
		else
		{
			appObj.getLocalizer().setLanguageCode("default");
			if(appObj.currentLocale == null )
			{
				if(appObj.getApplicationLanguage()!=null && appObj.getLocalizer().supportsGivenLanguage(appObj.getApplicationLanguage()))
				{
					appObj.getLocalizer().setLanguage(appObj.getApplicationLanguage());
				}
				else
				{
					appObj.getLocalizer().setLanguage("en");
				}
			}
			else
			{
				appObj.getLocalizer().setLanguage(currentLocale);
			}
		}
	}
	
	/**
	 * Enables or dims the back tab to match whether the reporting tab's WebView can go back. It
	 * acts only when a back tab exists and the reporting tab is the current one. An unknown tabId
	 * leaves the index at -1, which normally matches no current tab.
	 */
	public void updateBackViewController(boolean canWebViewGoBack, String tabId){
		int currntTabIndex = -1;
		try {
			currntTabIndex = getTabIdIndexMapper().getInt(tabId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Both conditions must hold, so a background tab's navigation never changes the back
		// button.
		if(getBackTabId() != -1 && (getTabHost().getCurrentTab() == currntTabIndex))
		{
			if(!canWebViewGoBack)
			{
				getTabHost().getTabWidget().getChildTabViewAt(getBackTabId()).setEnabled(false);
				TextView title = (TextView)getTabHost().getTabWidget().getChildAt(getBackTabId()).findViewById(android.R.id.title);
				if (title != null)
				{
					
					Log.e("Hybridapplication", "back title is not null + webview cannot go back");
				}
				else
				{
					Log.e("Hybridapplication", "back title is null + webview cannot go back");
				}
				ImageView iconImage = (ImageView)getTabHost().getTabWidget().getChildAt(getBackTabId()).findViewById(android.R.id.icon);
				// Alpha 30 of 255 shows the icon as disabled; the other branch restores full
				// opacity.
				iconImage.setAlpha(30);
			}
			else
			{
				getTabHost().getTabWidget().getChildTabViewAt(getBackTabId()).setEnabled(true);
				TextView title = (TextView)getTabHost().getTabWidget().getChildAt(getBackTabId()).findViewById(android.R.id.title);
				if (title != null)
				{
					Log.e("Hybridapplication", "back title is not null + webview can go back");
				}
				else
				{
					Log.e("Hybridapplication", "back title is null + webview can go back");
				}
				ImageView iconImage = (ImageView)getTabHost().getTabWidget().getChildAt(getBackTabId()).findViewById(android.R.id.icon);
				iconImage.setAlpha(255);
			}
		}
	}
	
	
	/**
	 * Sends {"category","label","action":"onclick","value"} to the default tab's
	 * callBackFromNativeAppForAnalytics function. Nothing happens when analytics is off.
	 */
	public void trackOnclickEvents(String category,String label,String value)
	{
		
		try {
			if(shouldTrackAnalytics)
			{
				JSONObject resultJson = new JSONObject();
				resultJson.put("category",category);
				resultJson.put("label",label);
				resultJson.put("action","onclick");
				resultJson.put("value", value);
				callWebCodeForAnalytics(resultJson,"callBackFromNativeAppForAnalytics",null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * The launch event goes through the delayed path so the default tab's page has time to load
	 * its analytics function.
	 */
	public void trackAppLaunch()
	{
		Log.e("Hybridapplication-trackAppLaunch","trackAppLaunch *************************");
		try {
			if(shouldTrackAnalytics)
			{
				Log.e("Hybridapplication-trackAppLaunch","shouldTrackAnalytics"+shouldTrackAnalytics);
				JSONObject resultJson = new JSONObject();
				resultJson.put("action","applaunch");
				
				callWebCodeForAnalyticsAfterTimer(resultJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Waits on a background thread, then delivers the event on the main thread. The delay is 15 ×
	 * 2000 = 30,000 ms, counted in 100 ms sleeps.
	 */
	public void callWebCodeForAnalyticsAfterTimer(final JSONObject resultJson)
	{
		

		Log.e("Hybridapplication-callWebCodeForAnalyticsAfterTimer","callWebCodeForAnalyticsAfterTimer");

		try {
				Thread timer = new Thread(){
					int wait=0;
					public void run(){
						try {
							super.run();
							// Counting the elapsed 100 ms steps gives 300 iterations before the
							// loop ends.
							while (wait < 15*2000) {
								sleep(100);
								wait += 100;
							}
						} catch (Exception e) {
							System.out.println("EXc=" + e);
						} finally {
							Log.e("Hybridapplication-trackAppLaunch","FINALLY*************************");
							// Posting to the main looper keeps WebView.loadUrl on the UI thread.
							// Because this runs in finally, an interrupted wait still delivers the
							// event.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								public void run() {
									callWebCodeForAnalytics(resultJson,"callBackFromNativeAppForAnalytics",null);
								}
							});
						}
		 
					}
				};	
				
				timer.start();
				
			
			
		} catch (Exception e) {
			Log.e("Hybridapplication-trackAppLaunch","exception**************");
			e.printStackTrace();
		}
		
	}


	/**
	 * Calls jsFunctionName(resultJson) in the WebView registered for tabId, or for the config's
	 * defaultTabId when tabId is null.
	 */
	public void callWebCodeForAnalytics(JSONObject resultJson,String jsFunctionName,String tabId)
	{
		try {
			
			if(tabId==null)
			{
				tabId = this.getConfigDetails().getString("defaultTabId");
			}
		
			// Reads the controller's mTabHost field directly and overwrites this object's copy.
			mTabHost = this.getTabControllerActivity().mTabHost;
			// JSONObject.get throws for an unregistered tab id, so that case ends in the catch
			// rather than the null branch.
			final WebView wv = (WebView)webViewObjects.get(tabId);
			if (wv != null) {
				Log.d("HybridAppApplication-trackOnclickEvents", "got wv is not null");
				String toLoad = "javascript:" + jsFunctionName + "(" + resultJson.toString() + ")";
				Log.d("HybridAppApplication-trackOnclickEvents", "URL : " + toLoad);
				wv.loadUrl(toLoad);
			}
			else
			{
				Log.e("HybridActivty-trackOnclickEvents","wv is null");
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method gets the postal code of the location 
	 */
	private String getAddress(double lat, double lng) 
	{
		// Asks the Geocoder for one address at the point and returns its postal code. No match
		// returns "", and a failure returns null; placeZipcodeInAppStore stores nothing in either
		// case.
		Log.d("HybridAppApplication-getAddress","in getAddress latitude is :" + lat +"and longitude is :"+lng);
	    StringBuilder result = new StringBuilder();
	    try 
	    {
	        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
	        List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);	
	        Log.d("HybridAppApplication-getAddress","in getAddress addresses are :"+addresses);
	        // Only the first address is used, because the lookup requests at most one result.
	        if (addresses.size() > 0)
	        {
	        	Log.d("HybridAppApplication-getAddress","in getAddress addresses.size() > 0");
	            Address obj = addresses.get(0);
	            Log.d("HybridAppApplication-getAddress","in getAddress zipcode is :" + obj.getPostalCode());
	            result.append(obj.getPostalCode());
	        }
	    } 
	    catch (Exception e) 
	    {
	        Log.e("tag", e.getMessage());
	        e.printStackTrace();
	        return null;
	    }
	    return result.toString();
	}

	
	
	/**
	 * Replies to a page's jscallback with the stored coordinates. The target WebView belongs to
	 * the current tab, found through its "tabJson" id. refresh=1 first starts a new location
	 * lookup. The reply is {"responseCode":0,"latitude":...,"longitude":...}, or code 1 with
	 * "Zipcode Not Found" and 0.0 values when either value is missing.
	 */
	public void getCoords(JSONObject argumentsJson)
	{
		Log.d("HybridAppApplication-getCoords", "in getCoords");
		try {

			String jsfunction = null;
			String latitiude = null;
			String longitude = null;
			
			// Only the value 1 triggers the lookup; other values skip it.
			if(argumentsJson.has("refresh"))
			{
				int refeshValue = argumentsJson.getInt("refresh");
				if(refeshValue == 1)
				{
					//refresh the stored location before reading it
					Log.d("HybridAppApplication-getCoords", "in getCoords - getZipCodeInitially is being called...");
					getZipCode();
				}
			}
			
			if(argumentsJson!=null && argumentsJson.has("jscallback"))
			{
				jsfunction = argumentsJson.getString("jscallback");
			}
			

			Log.d("HybridAppApplication-getCoords", "in getCoords shouldTrackUserLocationOnStart");
		
			// The current tab's Intent, not a caller-supplied id, decides which WebView receives
			// the reply.
			int currentTabIndex = this.getTabControllerActivity().mTabHost.getCurrentTab();
			
			Intent i = (Intent) this.getTabIndexIntentMapper().get(""+currentTabIndex);
			Bundle tabViewBundle = i.getExtras().getBundle("viewDetails");
			
			String tabJsonString = tabViewBundle.getString("tabJson");
			
			JSONObject tabJson = new JSONObject(tabJsonString);
			String tabId = tabJson.getString("id");
			
			if(tabId == null)
			{
				tabId = this.getConfigDetails().getString("defaultTabId");
			}
		
			final WebView wv = (WebView)webViewObjects.get(tabId);
			
			// Coordinates are stored as numbers by placeZipcodeInAppStore and read back here as
			// strings.
			if(this.appDataStore.has("latitude")){
				latitiude = appDataStore.getString("latitude");
			
			}
			
			if(this.appDataStore.has("longitude")){
				longitude = appDataStore.getString("longitude");
			
			}
			
			String toLoad;
			
			// Both values must exist; a store holding only one of them takes the failure branch.
			if(latitiude!=null && longitude!=null)
			{
				
				JSONObject coordsJSON = new JSONObject();
				
				coordsJSON.put("responseCode", 0);
				coordsJSON.put("latitude", latitiude);
				coordsJSON.put("longitude", longitude);
				
				toLoad = "javascript:" + jsfunction + "(" + coordsJSON.toString()+ ")";
				
			}
			else
			{
				
				JSONObject coordsJSON = new JSONObject();
				coordsJSON.put("responseCode", 1);
				coordsJSON.put("responseMessage", "Zipcode Not Found");
				coordsJSON.put("latitude", 0.0);
				coordsJSON.put("longitude", 0.0);
				
				toLoad = "javascript:" + jsfunction + "(" + coordsJSON.toString()+ ")";
			}
			
			Log.d("HybridAppApplication-getCoords", "toLoad url is : " + toLoad);
			
			wv.loadUrl(toLoad);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

	
	/**
	 * Replies to jscallback with the stored zipcode from the current tab's WebView. The call is
	 * cb('12345') when a zipcode is stored and cb('',{}) when none is.
	 */
	public void getCoordsZip(JSONObject argumentsJson)
	{
		Log.d("HybridAppApplication-getCoordsZip", "in getCoordsZip");
		try {

			String jsfunction = null;
			
			if(argumentsJson!=null && argumentsJson.has("jscallback"))
			{
				jsfunction = argumentsJson.getString("jscallback");
			}
			

			Log.d("HybridAppApplication-getCoordsZip", "in getCoordsZip shouldTrackUserLocationOnStart");
		
			int currentTabIndex = this.getTabControllerActivity().mTabHost.getCurrentTab();
			
			Intent i = (Intent) this.getTabIndexIntentMapper().get(""+currentTabIndex);
			Bundle tabViewBundle = i.getExtras().getBundle("viewDetails");
			
			String tabJsonString = tabViewBundle.getString("tabJson");
			
			JSONObject tabJson = new JSONObject(tabJsonString);
			String tabId = tabJson.getString("id");
			
			if(tabId == null)
			{
				tabId = this.getConfigDetails().getString("defaultTabId");
			}
		
			final WebView wv = (WebView)webViewObjects.get(tabId);
			
			String zipcode = null;
			
			if(this.appDataStore.has("zipcode"))
			{
				zipcode = appDataStore.getString("zipcode");
			}
			
			String toLoad;
			
			// The zipcode is wrapped in single quotes without escaping.
			if(zipcode!=null)
			{
				toLoad = "javascript:" + jsfunction + "('" + zipcode+ "')";
				
			}
			else
			{
				
				String zipcode2 = "";
				
				toLoad = "javascript:" + jsfunction + "('" + zipcode2+ "',{})";
			
			}
			
			Log.d("HybridAppApplication-getCoordsZip", "toLoad url is : " + toLoad);
			
			wv.loadUrl(toLoad);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Starts a location lookup through MyLocation; the callback geocodes the fix and stores the
	 * zipcode. A null location in the callback throws, which is caught there.
	 */
	public void getZipCode()
	{
		try{
			MyLocation.LocationResult locationResult = new MyLocation.LocationResult(){
			    @Override
			    public void gotLocation(Location location){
			        //Got the location!
			    	try
			    	{
			    		Log.e("Hybridapplication-gotLocation","********* in gotLocation");
			    		
			    		double latitiude = location.getLatitude();
						double longitude = location.getLongitude();
						
						placeZipcodeInAppStore(latitiude,longitude);
						
			    	}
			    	catch (Exception e) {
						e.printStackTrace();
					}
					
			        
			    }
			};
			
			// getLocation reports whether a lookup was started; the result arrives later in
			// gotLocation.
			boolean isProceeding = getMyLocation().getLocation(this, locationResult);
			
			if(isProceeding){
				Log.e("Hybridapplication-getCoords","********* proceeding with location check");
			}
			else
			{
				Log.e("Hybridapplication-getCoords","********* not proceeding with location check");
				
				// When no lookup starts, 0.0, 0.0 goes through the same geocoding path, and the
				// store changes only if that yields a non-empty postal code.
				placeZipcodeInAppStore(0.0,0.0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves latitude, longitude and zipcode together, and only when geocoding produced a non-empty
	 * postal code. Failed lookups therefore keep the previous values.
	 */
	public void placeZipcodeInAppStore(double latitiude,double longitude)
	{
		try
		{
			String zipcode = getAddress(latitiude,longitude);
			
			// Requiring a non-empty zipcode also keeps getCoords from reporting coordinates that
			// have no postal code.
			if(zipcode!=null && zipcode.length()>0)
			{
				if(this.appDataStore!=null){
					
					appDataStore.put("latitude", latitiude);
					appDataStore.put("longitude", longitude);
					appDataStore.put("zipcode", zipcode);
					
					String fileName = "appdatastore.json";
					String path = this.getFilesDir().getPath() + "/";
					// Writes synchronously with a trailing-slash path, unlike the asynchronous
					// writeAppDataStoreToStore.
					Utilities.writeToPersistentStore(this.appDataStore.toString(), path, fileName);
				
				}

			}
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public MyLocation getMyLocation() {
		return myLocation;
	}


	public void setMyLocation(MyLocation myLocation) {
		this.myLocation = myLocation;
	}
	
	/**
	 * Registering the same tab id again replaces the earlier WebView.
	 */
	public void addWebviewObject(String tabId, WebView webview)
	{
		try {
			webViewObjects.put(tabId, webview);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same replace-on-duplicate rule as addWebviewObject; the map itself is created on first use.
	 */
	public void addWebviewActivityObject(String tabId, WebViewActivity webviewactivity)
	{
		try {
			
			if(this.webViewActivityObjects== null)
			{
				this.webViewActivityObjects = new JSONObject();
			}
			
			this.webViewActivityObjects.put(tabId, webviewactivity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void createPlistReader()
	{
		PListParser pls = new PListParser(this.getResources().openRawResource(R.raw.strings));
	
		 pls.setLanguageCode("st");
		 pls.setLanguage("fr");
		 
		 String value = pls.getObjectForKey("_STR_ALERT_SCAN_NETWORK_FAILURE_");
		 
		 Log.e("HybridApplication","read value "+value);
	}
	
	/**
	 * Checks whether the orientation matching a display rotation is in supportedOrientations,
	 * which must be set. The cases line up with Surface.ROTATION_90, 180 and 270, the values
	 * returned by getScreenOrientationInDegrees. For example, rotation 1 with [PORTRAIT,
	 * LANDSCAPE] returns true.
	 */
	public boolean shouldChangeOrientationTo(int currentRotation)
	{
		 boolean shouldRotate = false;
		 
		 for(int i=0;i<supportedOrientations.length;i++)
		 {
			 Log.e("",""+supportedOrientations[i]);
		 }
		
		// Mapping used: 1 to landscape, 2 to reverse portrait, 3 to reverse landscape, and any
		// other value to portrait.
		switch (currentRotation) {
		case 1: 
			
			for(int i=0;i<supportedOrientations.length;i++)
			{
				if(supportedOrientations[i] == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				{
					shouldRotate = true;
				}
			}
			
			break;
		case 2: 
			
			for(int i=0;i<supportedOrientations.length;i++)
			{
				if(supportedOrientations[i] == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
				{
					shouldRotate = true;
				}
			}
			
			break;
		case 3: 
			
			for(int i=0;i<supportedOrientations.length;i++)
			{
				if(supportedOrientations[i] == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
				{
					shouldRotate = true;
				}
			}
			
			break;
		default: 
			
			for(int i=0;i<supportedOrientations.length;i++)
			{
				if(supportedOrientations[i] == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				{
					shouldRotate = true;
				}
			}
			break;
		}
		
		return shouldRotate;
	}
	
	
	//returns the constant that should be set for the application based on the given array
	public int getOrientationConstant()
	{
		
		//this handles a 1 / 2 member array
		
		int orientationConstant = 0;
		// Only arrays of length 1 or 2 are handled. A null array or any other length returns 0,
		// which is SCREEN_ORIENTATION_LANDSCAPE, and leaves currentOrientation unchanged.
		try {
			
			if(supportedOrientations != null)
			{
				
				if(supportedOrientations.length == 2)
				{
					// Sorting the pair ascending in the shared array lets each pair be matched in
					// one order. The values are LANDSCAPE 0, PORTRAIT 1, REVERSE_LANDSCAPE 8 and
					// REVERSE_PORTRAIT 9, so [8, 0] becomes [0, 8].
					if(supportedOrientations[0] > supportedOrientations[1])
					{
						int temp = supportedOrientations[0];
						
						supportedOrientations[0] = supportedOrientations[1];
						
						supportedOrientations[1] = temp;
					}
					
						// Only same-axis pairs are matched. A mixed pair such as [0, 1] matches
						// neither branch and returns 0 without changing currentOrientation.
						if(supportedOrientations[0] == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && supportedOrientations[1] == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
						{
							//Landscape - ReverseLandscape
							 if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.FROYO)
							 {
								orientationConstant = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; 
							 }
							 else
							 {
								orientationConstant = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
							 }
							
							this.currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
						}
						else if(supportedOrientations[0] == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && supportedOrientations[1] == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
						{
							//Portrait - ReversePortrait
							if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.FROYO)
							{
								orientationConstant = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							}
							else
							{
								orientationConstant = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
							}
							
							this.currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						}


				}
				else if(supportedOrientations.length == 1)
				{
					// The reverse and sensor constants were added after Froyo (API 8), so older
					// devices get the plain portrait or landscape constant.
					if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.FROYO)
					{
						switch (supportedOrientations[0]) {
						case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: 
							orientationConstant = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							this.currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							break;
						case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : 
							orientationConstant = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							this.currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							break;
						case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : 
							orientationConstant = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							this.currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							break;
						case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : 
							orientationConstant = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							this.currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							break;
						}
					}
					else
					{
						// Newer devices use the constant as given, while currentOrientation is
						// reduced to portrait or landscape. For example, REVERSE_PORTRAIT gives
						// PORTRAIT.
						orientationConstant = supportedOrientations[0];
						this.currentOrientation = (supportedOrientations[0] == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || supportedOrientations[0] == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					}
					
				}
				
				
			}
			
			Log.e("HybridApplication - getOrientationConstant","&&& returning - " + orientationConstant );
			Log.e("HybridApplication - getOrientationConstant","&&& currentorientation - " + this.currentOrientation );
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return orientationConstant;
	}
	
	
	//logs whether the device's natural orientation is portrait or landscape and returns the rotation
	public int getScreenOrientationInDegrees()
	  {
		// Returns a Surface.ROTATION_* index from 0 to 3 (ROTATION_90 is 1), not an angle. The
		// width and height are used only to log the device's natural orientation.
		int rotation= this.getTabControllerActivity().getWindowManager().getDefaultDisplay().getRotation();
		DisplayMetrics dm = new DisplayMetrics();
		this.getTabControllerActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// The natural orientation is portrait if the screen is taller at 0 or 180 degrees, or
		// wider at 90 or 270. For example, 1080×1920 at ROTATION_0 gives portrait.
		if(
				((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) 
				|| 
				((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height))
		{
			Log.e("HybridApplication - getScreenOrientationInDegrees","&&& natural - portrait. getScreenOrientationInDegrees - " + rotation);
		}
		else
		{
			Log.e("HybridApplication - getScreenOrientationInDegrees","&&& natural landscape . getScreenOrientationInDegrees - " + rotation);
		}
		return rotation;
	  }
	
	/**
	 * Hands the request to HttpPostAndGetClass in single-request mode only when it has a "data"
	 * key; other requests are ignored.
	 */
	public void initiateHttpConnection(JSONObject argumentsJson, Activity activity)
	{
		try {
			Log.e("HybridApplication - initiateHttpConnection",".............");
			
			if(argumentsJson.has("data"))
			{
				Log.e("HybridApplication - initiateHttpConnection",".............data"+argumentsJson.getString("data"));
				HttpPostAndGetClass newHttpObj = new HttpPostAndGetClass();
				newHttpObj.postDataAndGetResponse(argumentsJson, activity,HttpPostAndGetClass.task_type_single_request);
			}
			 
			
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}
	
	/**
	 * Mode 1 of startCatalogUpdator; the request must carry "catalogid" or it is only logged.
	 */
	public void getCatalog(JSONObject argumentsJson, WebViewActivity wvActivity)
	{
		try {
			
			
			if(argumentsJson.has("catalogid"))
			{
				tabControllerActivity.startCatalogUpdator(argumentsJson, wvActivity,1);
			}
			else
			{
				Log.e("HybridApplication - getCatalog", "catalogid cannot be null");
			}
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * Same as getCatalog but with mode 2.
	 */
	public void hasCatalog(JSONObject argumentsJson, WebViewActivity wvActivity)
	{
		try {
			
			
			if(argumentsJson.has("catalogid"))
			{
				tabControllerActivity.startCatalogUpdator(argumentsJson, wvActivity,2);
			}
			else
			{
				Log.e("HybridApplication - getCatalog", "catalogid cannot be null");
			}
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the "contents" text under "fileName" in the saved-files directory through an async
	 * task, which then calls backFromSaveFile with the optional jscallback. Both keys are
	 * required.
	 */
	public void saveFile(JSONObject argumentsJson,  WebViewActivity wvActivity)
	{
		try {
			Log.e("HybridApplication - saveFile", "saveFile argumentsJson is :" +argumentsJson );
			if(argumentsJson.has("fileName") && argumentsJson.has("contents"))
			{
				String jsfunction = null;
				
				if(argumentsJson.has("jscallback"))
				{
					jsfunction = argumentsJson.getString("jscallback");
				}
	
				
				int useTable = 0;
				// The task is given the callback method's name as a string, so renaming
				// backFromSaveFile needs the matching change here.
				ReadWriteToFileTask rwTask = new ReadWriteToFileTask(this,"backFromSaveFile",useTable,wvActivity, jsfunction);
				rwTask.execute(getTabControllerActivity().getLoadLocalObj().getAppDirSavedFilesPath(),argumentsJson.getString("fileName"),argumentsJson.getString("contents"));
			}
			else
			{
				Log.e("HybridApplication - saveFile", "fileName cannot be null");
			}
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Tells the page whether the save worked by calling its function with {"responseCode":true} or
	 * {"responseCode":false}.
	 */
	public void backFromSaveFile(Boolean result, WebViewActivity wvActivity, String jsFunctionName)
	{
		try {
			
			JSONObject toRet = new JSONObject();
			
		
			if(result)
			{
				toRet.put("responseCode", true);
			}
			else
			{
				toRet.put("responseCode", false);
			}
			
			wvActivity.loadDataInJSFunction(jsFunctionName, toRet.toString());
					
					
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads "fileName" from the saved-files directory through the same task type and replies
	 * through backFromGetFile.
	 */
	public void getFile(JSONObject argumentsJson,  WebViewActivity wvActivity)
	{
		try {
			if(argumentsJson.has("fileName"))
			{
				
				String jsfunction = null;
				
				if(argumentsJson.has("jscallback"))
				{
					jsfunction = argumentsJson.getString("jscallback");
				}
				
			
				// The read mode passes "" as the contents argument, since the task needs three
				// positional strings.
				int useTable = 1;
				ReadWriteToFileTask rwTask = new ReadWriteToFileTask(this,"backFromGetFile",useTable,wvActivity, jsfunction);
				rwTask.execute(getTabControllerActivity().getLoadLocalObj().getAppDirSavedFilesPath(),argumentsJson.getString("fileName"),"");
			}
			else
			{
				Log.e("HybridApplication - getFile", "filename cannot be null");
			}
		}catch(Exception e){
			
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Deletes every file recorded by saveSessionFiles whose name starts with the
	 * delete_session_key_str resource. Each preference entry maps a file name to its directory.
	 * The preference entries themselves are kept.
	 */
	public void deleteSessionFile(Context context)
	{
		 SharedPreferences sp = this.getSharedPreferences("sessionPrefs", MODE_PRIVATE);

		 Map<String,?> prefsValue = sp.getAll();
		 
		 for(String key: prefsValue.keySet())
		 {
			 if(key != null  && key.startsWith(this.getString(R.string.delete_session_key_str)))
			 { 
     			    // The key is the file name and the value the directory, matching how
     			    // saveSessionFiles stores them.
     			    File localFile = new File(sp.getString(key, null), key);
     			    	if(localFile.exists())
     			    	{
     			    		boolean isFileDeleted = localFile.delete();
     			    		Log.d("ReadWriteToFileTask - writeToFile", key+"already exists. Is deleted - "+isFileDeleted);
     			    	}
			 }
		 }
	}
	/**
	 * Replies with {"responseCode":true,"contents":...,"fileName":...}. A failed read or null
	 * contents gives responseCode false and only the file name.
	 */
	public void backFromGetFile(Boolean result,String contents, WebViewActivity wvActivity, String jsFunctionName,String fileName)
	{
		try {
			
			JSONObject toRet = new JSONObject();
		
			if(result && contents!=null)
			{
				toRet.put("responseCode", true);
				toRet.put("contents", contents);
				toRet.put("fileName", fileName);
				
				Log.e("HybridApplication - backFromGetFile", "...... Success..... to return is ....."+toRet.toString());
			}
			else
			{
				toRet.put("responseCode", false);
				toRet.put("fileName", fileName);
				
				Log.e("HybridApplication - backFromGetFile", "...... Failure...... to return is ....."+toRet.toString());
			}
			wvActivity.loadDataInJSFunction(jsFunctionName, toRet.toString());
					
					
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	

	/**
	 * Picks the tab list for the current locale: the default "tabs" when the locale equals
	 * defaultLocale, else the first localizedTabs entry with the same locale. Anything else falls
	 * back to the default list. For example, default "en", current "fr" and an "fr" entry give
	 * that entry's tabs. It returns null if the config or "tabs" is missing.
	 */
	public JSONArray findTabsBasedOnCurrentLocale()
	{
		
		String currentLocale = getCurrentLocale();
		
		JSONObject configDetails = getConfigDetails();
		
		try {
			//checking for default locale
			if(configDetails.has("defaultLocale"))
			{
				// Without a defaultLocale key the default tabs are returned and localizedTabs is
				// never consulted.
				String defaultLocale = configDetails.getString("defaultLocale");
			
				if(defaultLocale.equals(currentLocale))
				{
					Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "defaultLocale equals of currentLocale");
					//return default tabs
					return configDetails.getJSONArray("tabs");
				}
				
			
			else
				{
				
				if(configDetails.has("localizedTabs"))
				{
				
					JSONArray locObjects = configDetails.getJSONArray("localizedTabs");
					if(locObjects!=null && locObjects.length()>0)
					{
					Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "localized tabs present");
					
						for(int i=0;i<locObjects.length();i++)
						{
							JSONObject locObj = locObjects.getJSONObject(i);
							Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "localized obj at index  "+i+" :: "+locObj);
							String str = locObj.getString("locale");
							if(str.equals(currentLocale))
							{
								return locObj.getJSONArray("tabs");
							}
						}
						return configDetails.getJSONArray("tabs");
						
					}
					else
					{
						Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", ".......localized tabs present. but empty. returning default config");
						return configDetails.getJSONArray("tabs");
					}
				}
				else
				{
					Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "in else - block defaultLocale equals of currentLocale");
					//return default tabs
					return configDetails.getJSONArray("tabs");
				}
				}
		}
			else
			{
				return configDetails.getJSONArray("tabs");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the cookie through the tab's WebViewActivity, or null when no activity is registered
	 * for that tab id.
	 */
	public String getCookieValue(String key,String webviewTabId){
		Log.e("ApplicationObject-getCookieValue","getCookieValue - webviewtabid "+webviewTabId);
		try {
			
			WebViewActivity wva = getWebviewObjectFromTabId(webviewTabId);
			
			if(wva!=null)
			{
				Log.e("ApplicationObject-getCookieValue","getCookieValue - gotwva obj");
				String cookieValue = wva.getCookieValue(key);
				
				Log.e("ApplicationObject-getCookieValue","cookieValue - is:"+cookieValue);
				return cookieValue;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns null for a null map, a missing id, or a stored value of another type.
	 */
	public WebViewActivity getWebviewObjectFromTabId(String tabId)
	{
		JSONObject webJsonObjects = getWebViewActivityObjects();
		if(webJsonObjects!=null)
		{
			try {
				if(webJsonObjects.has(tabId))
				{
					Object wvObj = webJsonObjects.get(tabId);
					if(wvObj instanceof WebViewActivity)
					{
						return (WebViewActivity)wvObj;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		else
		{
			return null;
		}
		return null;
		
	}
	
	/**
	 * Returns the first tab in the current locale's list whose "id" equals id, or null. A tab
	 * without an "id" throws and ends the search with null.
	 */
	public JSONObject getTabConfigFromId(String id){
		
try {
		
			JSONArray tabs = findTabsBasedOnCurrentLocale();
			
			if(tabs!=null)
			{
			for(int i=0;i<tabs.length();i++){
				
				JSONObject tab = (JSONObject) tabs.get(i);
				String tabIdconfig = tab.getString("id");
				Log.e("Hybridapptabcontroller - getTabConfigFromId", "tabIdconfig is:"+tabIdconfig);
				if(tabIdconfig.equals(id)){
					return tab;
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	//this returns the first occurence of the type of the tab from ui config
	public JSONObject getTabConfigFromType(int tabtype){
		
		// Linear scan over the locale-specific tab list; the first match wins.
		try {
	
			JSONArray tabs = findTabsBasedOnCurrentLocale();
			
			if(tabs!=null)
			{
			for(int i=0;i<tabs.length();i++){
				
				JSONObject tab = (JSONObject) tabs.get(i);
				String tabTypeString = tab.getString("type");
				
				// "type" is read as a string and parsed, so a non-numeric type throws and the
				// whole lookup returns null.
				int tabType = Integer.parseInt(tabTypeString);
				
				Log.e("Hybridapptabcontroller - getTabConfigFromType", "getTabConfigFromType is:"+tabTypeString);
				if(tabType ==  tabtype){
					return tab;
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Type 6 identifies the batch scan tab; the id of the first such tab is returned.
	 */
	public String getBatchScanTabIdFromConfig() {
	
		try {

			JSONArray tabs = findTabsBasedOnCurrentLocale();
			
			if(tabs!=null)
			{
			for(int i=0;i<tabs.length();i++){
				
				JSONObject tab = (JSONObject) tabs.get(i);
				
				int tabType = tab.getInt("type");
				Log.e("HybridApplication - getBatchScanTabIdFromConfig", "tabtype is:"+tabType);
				if(tabType ==  6){
					return tab.getString("id");
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return null;		
	}

	
	/**
	 * Marks the splash as shown and starts the tab controller activity. A non-activity context
	 * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
	 */
	public void showTabController()
	{
		try{
			Log.e("HybridApplication - showTabController","########### HybridApplication - showTabController ###########");
			String udid = getDeviceUniqueId();
			HybridApplication.this.setSplashScreenShown(true);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClassName(this, HybridAppTabController.class.getName());
			// NO_ANIMATION keeps the relaunch done by setLocale from showing a transition.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			
		}
		catch(Exception ex){
			Log.e("HybridApplication - showTabController","Exception in starting tabbar"+ex.toString());
			ex.printStackTrace();
		}
	}
	
	/**
	 * Finds the scanner's cancel-button image. It takes the first tab of type 2, 6 or 7 that has
	 * scanTabInfo.cancelIcons, uses the first icon URL present in imageMapper, and returns that
	 * file's unscaled bitmap. It returns null when nothing matches.
	 */
	public Bitmap getCancelImageForScanner() {
		
		
		try{
			Log.e("HybridApplication - getCancelImageForScanner","*******************getCancelImageForScanner");
				
			JSONArray tabs = findTabsBasedOnCurrentLocale();
	
			if(tabs!=null)
			{
			for(int i=0;i<tabs.length();i++){
				
				JSONObject tab = (JSONObject) tabs.get(i);
				
				int tabType = tab.getInt("type");
				Log.e("HybridApplication - getCancelImageForScanner", "tabtype is:"+tabType);
				// Types 2, 6 and 7 are the tab types that can carry scanTabInfo here.
				if((tabType ==  6) || (tabType == 2) || (tabType == 7)){
					
					
					
					if(tab.has("scanTabInfo"))
					{
						JSONObject scanTabInfo = (JSONObject) tab.get("scanTabInfo");
						
						if(scanTabInfo.has("cancelIcons"))
						{
							JSONArray scanButtons = scanTabInfo.getJSONArray("cancelIcons");
							String imgFileName = "";
							if(scanButtons!=null)
							{
								
								for(int j = 0; j< scanButtons.length(); j++)
								{
									// Returns the Image file name for the given URL if it exists in the image mapper.
									String imageUrl = scanButtons.getString(j);
									// The first icon URL that is mapped wins; the remaining ones
									// are ignored.
									if(imageMapper.has(imageUrl))
									{
										imgFileName = imageMapper.getString(imageUrl);
										break;
									}
								}
							}
						
								Log.e("HybridApplication - getCancelImageForScanner", "image file name  is : "+imgFileName);
								
								// The scaled decode serves only as an existence check; a null
								// result moves on to the next matching tab.
								BitmapDrawable image = getDrawableImg(imgFileName);
					
								if(image!=null)
								{
									
									return getDrawableBitmap(imgFileName);
								}
						}
					}
				}
			}
			}
			}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
		
	}


	public boolean isAppSettingDone() {
		return isAppSettingDone;
	}


	public void setAppSettingDone(boolean isAppSettingDone) {
		this.isAppSettingDone = isAppSettingDone;
	}
	
	/**
	 * Reports only that an active network exists; it does not check that the network is connected.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}



	/**
	 * Returns the local file name for the first URL in the array that imageMapper knows. It
	 * returns null when none match or the mapper is not set.
	 */
	public String getImageNameFromJSONArray(JSONArray scanButtons) throws JSONException {
		String imageNameLocal = null;
		Log.d("getImageNameFromJSONArray","getImageNameFromJSONArray");
		if(imageMapper != null)
		{
			for(int j = 0; j< scanButtons.length(); j++)
			{
				// Returns the Image file name for the given URL if it exists in the image mapper.
				String imageUrl = scanButtons.getString(j);
				if(imageMapper.has(imageUrl))
				{
					imageNameLocal = imageMapper.getString(imageUrl);
					
					return imageNameLocal;
				}
			}
		}
		return imageNameLocal;
	}

	/**
	 * Records a file name and its directory in "sessionPrefs" so deleteSessionFile can remove the
	 * file later. It relies on _self, so onCreate must have run.
	 */
	public static void saveSessionFiles(String fileName,String filePath)
	{
		Context mContext = _self;
		
		SharedPreferences sp = mContext.getSharedPreferences("sessionPrefs", MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putString(fileName, filePath);

        editor.commit();
	}
}

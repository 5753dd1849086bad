/*
 * Hosts the app's tab bar in a TabActivity, building one tab per configured entry and routing taps
 * on those tabs. onCreate picks the layout from the config and registers this activity with the
 * shared HybridApplication object. The first onResume then loads the tabs, either directly or
 * after a CatalogUpdator has extracted a local zip. Later resumes run config and catalog update
 * checks, and when an observed updater notifies update(), the activity relaunches itself. Tab
 * state lives on the application object: the tab host, the id-to-index and index-to-intent maps,
 * the current tab index and the tab bar visibility.
 */
package com.renvazo.catalog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renvazo.catalogupdator.CatalogUpdator;
import com.renvazo.catalogupdator.LoadFromLocalPath;
import com.renvazo.catalogupdator.LoadFromLocalPathInterface;
import com.renvazo.catalogupdator.Utilities;
import com.renvazo.helper.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the OnClickListener of every tab view it creates and as the Observer of every
 * CatalogUpdator it starts.
 */
public class HybridAppTabController extends TabActivity implements LoadFromLocalPathInterface, Observer,
		View.OnClickListener
{
	/**
	 * Read from the application object in onCreate so setContentLayout can choose between the
	 * scrolling and the plain tab layout.
	 */
	private JSONObject configDetails;
	private TabHost.TabSpec appSpec;
	private Intent appIntent;
	/**
	 * Filled in onCreate by casting the application context, so the manifest's application class
	 * must be HybridApplication.
	 */
	public HybridApplication appObj;
	private CatalogUpdator catalogUpdatorObj;
	private ConfigUpdator configUpdatorObj;
	/**
	 * True only between onCreate and the first onResume, so only that resume loads the tabs;
	 * onPause, onStop, onDestroy and onResume all clear it.
	 */
	private boolean isFromOnCreate = false;
	/**
	 * Set true only when the config asks for the scrolling tab layout; getTabIndicator reads it to
	 * decide whether to pad titles.
	 */
	private boolean isScrollableTabBar = false;
	
	/**
	 * Created in onCreate; passed to each CatalogUpdator and used to build the app directory paths
	 * for htdocs, saved files and the zip.
	 */
	LoadFromLocalPath loadLocalObj = null;
	public static int prevSelTabIdx = -1;
	/**
	 * Number of tabs added by the last loadTabsBasedOnConfig run; it is also stored as "tabIndex"
	 * in each tab's bundle.
	 */
	public int tabCount;
	public TabHost mTabHost;
	/**
	 * Milliseconds that must pass since the last home reload before another repeat tap on the
	 * current tab reloads its home URL.
	 */
	public static final int CLICK_TIME = 400;
	/**
	 * Kept so onStop can cancel a server config check that is still running.
	 */
	CheckWithServerConfigTask configCheck;
	private TabWidget tabWidget = null;
	/**
	 * Time in milliseconds of the last home reload triggered by a repeat tap; 0 until the first
	 * one.
	 */
	public long tabclicktime = 0;
	Context ctx;
	Object TAG;

	/**
	 * Incremented on each onStop.
	 */
	int count = 0;

	/**
	 * Order matters here: the application object must be set before anything else reads it, and
	 * configDetails must be loaded before setContentLayout chooses the layout.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		Log.d("HybridAppTabController - oncreate", "#### HybridAppTabController - oncreate ####");
		super.onCreate(savedInstanceState);
		ctx = this;
		if (appObj == null)
		{
			Log.e("HybridAppTabController - oncreate", "Application object is null. creating new one");
			appObj = (HybridApplication) getApplicationContext();
		} else
		{
			Log.e("HybridAppTabController - oncreate", "Application object is not null.");
		}
		setRequestedOrientation(appObj.getOrientationConstant());

		configDetails = appObj.getConfigDetails();
		setContentLayout();
		// Registers this activity on the shared object; proceedToLoadTabs later reaches
		// loadLocalObj through appObj.getTabControllerActivity(), so this must happen before the
		// tabs load.
		appObj.setTabControllerActivity(this);
		setRequestedOrientation(appObj.getOrientationConstant());
		Log.e("HybridAppTabController-onCreate", "" + configDetails);
		tabCount = 0;
		isFromOnCreate = true;
		// Created last; the first onResume uses it through checkAndProceedToLoadTabs.
		loadLocalObj = new LoadFromLocalPath(this, this);
	}

	public void onRestart()
	{
		super.onRestart();
	}

	/**
	 * The first resume after onCreate builds the tabs. Any later resume starts a config update
	 * check and a catalog updater, unless the activity is coming back from an activity result.
	 */
	protected void onResume()
	{
		Log.e("HybridAppTabController - onResume", "........HybridAppTabController - onResume........");
		super.onResume();
		if (isFromOnCreate)
		{
			checkAndProceedToLoadTabs();
		}
		if (!isFromOnCreate)
		{
			if (!appObj.isOnActivityResult())
			{
				Log.e("HybridAppTabController - onResume", "calling configupdator");
				configUpdatorObj = new ConfigUpdator(appObj, this, this, null, true);
				configUpdatorObj.checkForUpdate();

				Log.e("HybridAppTabController - onResume", "calling catalogupdator");
				catalogUpdatorObj = new CatalogUpdator(this, this, 1, loadLocalObj, null, 3);
				String currentCatName = appObj.getDefaultCatalogName();
				// Names of zero or one character are ignored, leaving the updater with its own
				// default catalog name.
				if (null != currentCatName && currentCatName.length() > 1)
				{
					catalogUpdatorObj.setDefaultCatalogName(currentCatName);
				}

				catalogUpdatorObj.startCatalogUpdator();
				// The observer is attached after start; when the updater notifies, update()
				// relaunches this activity.
				catalogUpdatorObj.addObserver(this);

			}
		}
		// Cleared so that a return from the background goes down the update-check path instead of
		// rebuilding the tabs.
		isFromOnCreate = false;
		Log.d("hybrid app tab contrl onres ", "--------------------test");
	}

	public void onPause()
	{
		super.onPause();
		// Persists the shared data store each time the activity leaves the foreground.
		appObj.writeAppDataStoreToStore();

		Log.d("HybridAppTabController onPause", "--------------------onPause");
		isFromOnCreate = false;
	}

	/**
	 * Saves only the "imageMapper" string from the data store; if that key is missing, getString
	 * throws and nothing is saved.
	 */
	protected void onSaveInstanceState(Bundle outState)
	{
		Log.d("onSaveInstanceState", "onSaveInstanceState called");
		appObj.getWebViewObjects();
		try
		{
			String imageDetails = appObj.getAppDataStore().getString("imageMapper");
			outState.putString("imageMapper", imageDetails);
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}

	}

	/**
	 * Restores the image mapper that the tab icon lookups use. If the bundle lacks it, the copy in
	 * the data store is used instead; a missing key or bad JSON is only logged, and the mapper is
	 * left unchanged.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		String imageDetails;
		try
		{
			imageDetails = savedInstanceState.getString("imageMapper");
			Log.d("onRestoreInstanceState", "onRestoreInstanceState imageDetails " + imageDetails);

			if (imageDetails == null)
			{
				imageDetails = appObj.getAppDataStore().getString("imageMapper");
			}
			JSONObject imageMapperJSON = new JSONObject(imageDetails);
			appObj.setImageMapper(imageMapperJSON);
		} catch (Exception e1)
		{
			Log.e("ConfigUpdatorActivity-onCreate", "JSONexception converting imageMapper to JSON - " + e1.toString());
			e1.printStackTrace();
		}
	}

	/**
	 * Entry point for a page in a WebViewActivity to request a catalog check (type 2) or a
	 * download (type 1). Only one updater runs at a time; a request that arrives while one is busy
	 * gets responseCode 1 through its jscallback.
	 */
	public void startCatalogUpdator(JSONObject argumentsJson, WebViewActivity wva, int catalogCheckType)
	{
		try
		{
			if (null != catalogUpdatorObj && catalogUpdatorObj.isUpdatorRunning())
			{
				Log.e("HybridAppTabController - startCatalogUpdator", "catalog updator is running. giving call back to client");
				// A busy request without "jscallback" gets no reply at all.
				if (argumentsJson.has("jscallback"))
				{
					String jscallback = argumentsJson.getString("jscallback");
					JSONObject jsonToReturn = new JSONObject();
					jsonToReturn.put("responseCode", 1);
					jsonToReturn.put("responseMessage", "Another catalog is being downloaded. Please try after some time.");
					wva.loadDataInJSFunction(jscallback, jsonToReturn.toString());
				}
			} else
			{
				Log.e("HybridAppTabController - startCatalogUpdator", "catalog updator is not running. proceeding");
				// Requests without "catalogid" are dropped. Only types 1 and 2 create a new
				// updater; any other type reuses whatever catalogUpdatorObj already holds.
				if (argumentsJson.has("catalogid"))
				{
					if (catalogCheckType == 2)
					{
						Log.e("HybridAppTabController - startCatalogUpdator", "taskType_checkfor_catalogUpdate");
						catalogUpdatorObj = new CatalogUpdator(this, wva, 2, loadLocalObj, argumentsJson, 2);

					} else if (catalogCheckType == 1)
					{
						Log.e("HybridAppTabController - startCatalogUpdator", "taskType_download_catalog");
						catalogUpdatorObj = new CatalogUpdator(this, wva, 1, loadLocalObj, argumentsJson, 2);

					}
					String currentCatName = appObj.getDefaultCatalogName();
					if (null != currentCatName && currentCatName.length() > 1)
					{
						catalogUpdatorObj.setDefaultCatalogName(currentCatName);
					}
					catalogUpdatorObj.startCatalogUpdator();
					catalogUpdatorObj.addObserver(this);

				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showDebugAlert()
	{
		if (!this.isFinishing())
		{
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("ALERT");
			alert.setMessage("app is resumed");
			alert.setCanceledOnTouchOutside(false);
			alert.setButton("Ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
				}
			});
			alert.show();
		}
	}

	/**
	 * canCheckConfig is set by the back-key handlers. Clearing it here limits the server config
	 * fetch to one per return from the background.
	 */
	protected void onStart()
	{
		super.onStart();
		if (HybridApplication.canCheckConfig)
		{
			String filename = appObj.getConfigSrcURL();
			configCheck = new CheckWithServerConfigTask();
			configCheck.execute(filename);
			HybridApplication.canCheckConfig = false;
		}
		Log.e("HybridAppTabController - onStart", "##########Hybridapptabcontroller - on start###########");
	}

	/**
	 * Cancels the pending config check and any zip download the catalog updater is running.
	 * Resetting onActivityResult lets the next onResume run the update checks again.
	 */
	public void onStop()
	{
		if (null != configCheck)
		{
			configCheck.cancel(true);
		}
		super.onStop();
		isFromOnCreate = false;
		// Without this reset, a stale flag would make every later onResume skip the update checks.
		appObj.setOnActivityResult(false);
		count++;
		Log.e("HybridAppTabController - onstop", "hybridapptabcontroller acitivity stopped.");
		if (null != catalogUpdatorObj)
		{
			if (null != catalogUpdatorObj.downLoadZipFilesObj)
			{
				Log.e("HybridAppTabController -onStop", "downLoadConfigFilesObj!=null");

				boolean hasStopped = catalogUpdatorObj.downLoadZipFilesObj.cancel(true);
				Log.e("HybridAppTabController-onStop", "hasStopped - " + hasStopped);
			}

		}
	}

	public void onDestroy()
	{
		// Only logs whether the destroy came from finish() or from the system.
		if (this.isFinishing())
		{
			Log.e("HybridAppTabController - on destroy", "........hybridapptabcontroller acitivity to be destoryed... Someone called finish()");
		} else
		{
			Log.e("HybridAppTabController - on destroy", "........hybridapptabcontroller acitivity to be destoryed... Not because of is finish()");
		}
		super.onDestroy();
		isFromOnCreate = false;
		Log.e("HybridAppTabController - on destroy", "hybridapptabcontroller acitivity destroyed.");
	}

	/**
	 * Chooses how tabs appear. In local-path mode with a zip name and no deployed htdocs, the zip
	 * is extracted first and update() later relaunches the activity. With htdocs already deployed,
	 * the tabs load from local files. Outside local-path mode, the tabs load as configured. In
	 * local-path mode with neither a zip name nor deployed htdocs, nothing is loaded.
	 */
	public void checkAndProceedToLoadTabs()
	{
		if (appObj.isShouldLoadFromLocalPath())
		{
			Log.e("HybridAppTabController-checkAndProceedToLoadTabs", "isShouldLoadFromLocalPath - YES");
			if (null != appObj.getLocalPathZipName() && appObj.getLocalPathZipName().length() > 0 && !appObj.isHtdocsDeployed())
			{
				catalogUpdatorObj = new CatalogUpdator(this, this, 1, loadLocalObj, null, 1);
				catalogUpdatorObj.startCatalogUpdator();
				catalogUpdatorObj.addObserver(this);
				// This replaces the tab layout with the progress layout, which is why the activity
				// is relaunched once the extraction ends.
				showApplicationUpdateScreen(appObj.getLocalizer().getObjectForKey("_STR_OFFLINE_ZIP_BEING_EXTRACTED_"));
			} else if (appObj.isHtdocsDeployed())
			{
				proceedToLoadTabs(true);
			}

		} else
		{
			Log.e("HybridAppTabController-checkAndProceedToLoadTabs", "isShouldLoadFromLocalPath - NO");
			proceedToLoadTabs(false);
		}

	}

	/**
	 * Swaps the whole content view for the message_updator layout, showing its spinner and the
	 * given text.
	 */
	public void showApplicationUpdateScreen(String updateString)
	{
		Log.d("HybridAppTabController-showApplicationUpdateScreen", "showApplicationUpdateScreen");
		setContentView(R.layout.message_updator);
		findViewById(R.id.mu_progressBar).setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.mu_updatemessage);
		tv.setText(updateString);
	}

	/**
	 * Expects the message_updator layout to be current, since it looks up that layout's spinner,
	 * background and message views.
	 */
	public void removeUpdateScreen()
	{
		Log.e("HybridAppTabController-removeUpdateScreen", "removeUpdateScreen");
		findViewById(R.id.mu_progressBar).setVisibility(View.GONE);
		findViewById(R.id.ImageView_bg).setVisibility(View.GONE);
		TextView tv = (TextView) findViewById(R.id.mu_updatemessage);
		tv.setVisibility(View.GONE);
	}

	/**
	 * Starts a fresh instance of this activity in a new task and finishes the current one, so
	 * onCreate rebuilds the tabs against the updated content.
	 */
	public void showApplicationAfterUpdate()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Log.d("", "**************showApplicationAfterUpdate**************");
		intent.setClassName(this, HybridAppTabController.class.getName());
		startActivity(intent);
		if (!this.isFinishing())
		{
			finish();
		}

	}

	public void backFromHtdocsDeploy()
	{
		appObj.putIsHtdocsDeployed(true);
		proceedToLoadTabs(true);
		ArrayList<String> filesList = new ArrayList<String>();
		filesList.add(appObj.getLocalPathZipName() + ".zip");
		Utilities.deleteFiles(loadLocalObj.getAppDirPath(), filesList);
	}

	/**
	 * The argument is only logged; loadTabsBasedOnConfig reads the local-path setting from appObj
	 * itself.
	 */
	public void proceedToLoadTabs(boolean isShouldLoadFromLocalPath)
	{
		if (isShouldLoadFromLocalPath)
		{
			Log.e("HybridAppTabController-proceedToLoadTabs", "isShouldLoadFromLocalPath - true");
		} else
		{
			Log.e("HybridAppTabController-proceedToLoadTabs", "isShouldLoadFromLocalPath - false");
		}

		loadTabsBasedOnConfig();
		try
		{
			File zipcodefile = new File(appObj.getTabControllerActivity().getLoadLocalObj().getAppDirSavedFilesPath() + "zipcode");
			// A "zipcode" file in the saved-files directory means first-launch setup is done, so
			// every tab is preloaded.
			if (zipcodefile.exists())
			{
				Log.e("HybridAppTabController-proceedToLoadTabs", "zipcodeFile.exists - calling preloadWebViews");
				preloadWebViews();
			} else
			{
				// Without a stored zipcode the tab bar is hidden. A value of exactly five
				// characters, such as "02134", shows the bar and reselects the current tab; "213"
				// keeps it hidden.
				boolean hidetabbar = true;
				if (appObj.getAppDataStore().has("zipcode"))
				{
					String zipcode = appObj.getAppDataStore().getString("zipcode");
					if (null != zipcode)
					{
						if (zipcode.length() != 5)
						{
							hidetabbar = true;
						} else
						{
							hidetabbar = false;
						}
					} else
					{
						hidetabbar = true;
					}
				}
				if (hidetabbar)
				{
					hideTabBarForFirstLaunch();
				} else
				{
					appObj.switchTabFor(appObj.currentTabIndex);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();

		}

	}

	/**
	 * Selects each tab from last down to 1, which creates its activity and starts its page
	 * loading, and then selects tab 0. The pages load once the main thread is free again.
	 */
	public void preloadWebViews()
	{
		try
		{
			// With 4 tabs this selects 3, 2 and 1 and then switches to 0; with one tab the loop
			// does not run.
			int tagcount = mTabHost.getTabWidget().getTabCount();
			for (int i = tagcount - 1; i >= 1; i--)
			{
				mTabHost.setCurrentTab(i);

			}
			appObj.switchTabFor(0);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Uses main_scrolltab when "isScrollableTabBar" is "1" or "true" in any case, and main
	 * otherwise or when the key is missing. Any exception falls back to main with the field set to
	 * false. The local flag shadows the field, and only the field is read later.
	 */
	public void setContentLayout()
	{
		boolean isScrollableTabBar = true;
		try
		{
			if (configDetails.has("isScrollableTabBar"))
			{
				isScrollableTabBar = (configDetails.getString("isScrollableTabBar").equals("1") || configDetails.getString("isScrollableTabBar")
						.equalsIgnoreCase("true")) ? true : false;
				if (isScrollableTabBar)
				{
					Log.d("HybridAppTabController-onCreate", "setting main_scrolltab : " + isScrollableTabBar);
					setContentView(R.layout.main_scrolltab);
					this.isScrollableTabBar = true;
				} else
				{
					Log.d("HybridAppTabController-onCreate", "setting main : " + isScrollableTabBar);
					setContentView(R.layout.main);
				}
			} else
			{
				Log.d("HybridAppTabController-onCreate", "setting main : no scrolltabbar key");
				setContentView(R.layout.main);
			}
		} catch (Exception e)
		{
			Log.d("HybridAppTabController-onCreate", "setting main in exception" + e.toString());
			setContentView(R.layout.main);
			this.isScrollableTabBar = false;
		}

	}

	/**
	 * Maps the tab type to an activity: 1 web view, 2, 6 and 7 scan intro (only when a camera is
	 * present), 3 external link, 4 toggle and 5 back. Any other type, or a scan type without a
	 * camera, returns null.
	 */
	public Intent getAppIntentForTab(JSONObject singleTab, int tabIndex) throws Exception
	{
		Intent appIntent = null;
		String URL = null;
		String mtabType = singleTab.getString("type");
		// A non-numeric "type" throws NumberFormatException to the caller.
		int tabType = Integer.parseInt(mtabType);
		if (singleTab.has("data"))
		{
			JSONObject dataObj = (JSONObject) singleTab.get("data");
			if (dataObj.has("url"))
			{
				URL = dataObj.getString("url");
				if (URL != null)
				{
					if (appObj.isShouldLoadFromLocalPath() && appObj.isHtdocsDeployed())
					{
						if (!URL.startsWith("http://") && !URL.startsWith("https://"))
						{
							URL = "file:///" + loadLocalObj.getAppDirHtdocsPath() + URL;
							Log.d("HybridAppTabController - loadTabsBasedOnConfig", "isShouldLoadFromLocalPath - url constructed - " + URL);
						}
					}
				}
			}
		}

		if (tabType == 1)
		{
			appIntent = new Intent(this, WebViewActivity.class);
		} else if (tabType == 2)
		{
			boolean isCameraPresent = appObj.checkIfCameraPresent();
			if (isCameraPresent)
			{
				appIntent = new Intent(this, ScanIntroActivity.class);
			}
		} else if (tabType == 6)
		{
			boolean isCameraPresent = appObj.checkIfCameraPresent();
			if (isCameraPresent)
			{
				appIntent = new Intent(this, ScanIntroActivity.class);
			}
		} else if (tabType == 7)
		{
			boolean isCameraPresent = appObj.checkIfCameraPresent();
			if (isCameraPresent)
			{
				appIntent = new Intent(this, ScanIntroActivity.class);
			}
		} else if (tabType == 3)
		{
			appIntent = new Intent(this, ExternalLinkViewActivity.class);
		} else if (tabType == 4)
		{

			appIntent = new Intent(this, ToggleTabViewActivity.class);
		} else if (tabType == 5)
		{

			appIntent = new Intent(this, BackViewActivity.class);
		}

		if (null != appIntent)
		{
			Bundle viewDetails = new Bundle();
			viewDetails.putString("tabJson", singleTab.toString());
			viewDetails.putString("URL", URL);
			viewDetails.putInt("tabIndex", tabIndex);
			viewDetails.putInt("tabType", tabType);

			// The scan variants differ only in their extras: types 2 and 7 use scanActivityType 1,
			// type 6 uses 2, and type 7 also sets scanActivitySdkType.
			if (tabType == 2)
			{
				viewDetails.putInt("themeType", 0);
				viewDetails.putInt("scanActivityType", 1);
			} else if (tabType == 6)
			{
				viewDetails.putInt("themeType", 0);
				viewDetails.putInt("scanActivityType", 2);
			} else if (tabType == 7)
			{
				viewDetails.putInt("themeType", 0);
				viewDetails.putInt("scanActivityType", 1);
				viewDetails.putInt("scanActivitySdkType", 10002);
			}

			appIntent.putExtra("viewDetails", viewDetails);

		}
		return appIntent;
	}

	/**
	 * Records the indexes of special tabs on appObj. Store-locator and shop web tabs count only
	 * when shown in the tab bar. All three scan types share one scan index, so the last one wins;
	 * type 5 sets the back tab. A missing "showInTabBar" on those web tabs throws.
	 */
	public void saveTabIndex(JSONObject singleTab, int tabIndex) throws Exception
	{
		String mtabType = singleTab.getString("type");
		int tabType = Integer.parseInt(mtabType);
		String tabId = singleTab.getString("id");
		if (tabType == 1)
		{
			if ("storelocator".equalsIgnoreCase(tabId))
			{

				if ((singleTab.getString("showInTabBar").equals("1") || singleTab.getString("showInTabBar").equalsIgnoreCase("true")))
				{
					appObj.setStoreTabId(tabIndex);
				}
			} else if ("shop".equalsIgnoreCase(tabId))
			{
				if ((singleTab.getString("showInTabBar").equals("1") || singleTab.getString("showInTabBar").equalsIgnoreCase("true")))
				{
					appObj.setShopTabId(tabIndex);
				}
			}

		} else if (tabType == 2)
		{
			appObj.setScanTabId(tabIndex);
		} else if (tabType == 6)
		{
			appObj.setScanTabId(tabIndex);
		} else if (tabType == 7)
		{
			appObj.setScanTabId(tabIndex);
		} else if (tabType == 5)
		{
			appObj.setBackTabId(tabIndex);
		}
	}

	/**
	 * Rebuilds every tab from the locale's tab list, adding only entries whose "showInTabBar" is
	 * exactly "1". It builds two maps, id to index and "index" to Intent, and stores them on
	 * appObj at the end; onClick depends on both.
	 */
	@TargetApi(11)
	public void loadTabsBasedOnConfig()
	{
		mTabHost = getTabHost();
		appObj.setTabHost(mTabHost);

		appObj.currentTabIndex = 0;
		tabCount = 0;
		int tabindex = 0;

		JSONObject configDetails = appObj.getConfigDetails();
		JSONObject tabIdIndexMapper = new JSONObject();
		JSONObject tabIndexIntentMapper = new JSONObject();
		Drawable imageForTab = null;
		appIntent = null;
		Bundle viewDetails = null;

		try
		{
			JSONArray tabs = findTabsBasedOnCurrentLocale();
			Bitmap bitmap;

			if (null != tabs)
			{
				for (int i = 0; i < tabs.length(); i++)
				{
					JSONObject singleTab = (JSONObject) tabs.get(i);
					if (singleTab.getString("showInTabBar").equals("1"))
					{
						String mtabType = singleTab.getString("type");
						int tabType = Integer.parseInt(mtabType);

						// The second argument receives the tab type, and the "viewDetails" extra
						// it attaches is replaced below.
						appIntent = getAppIntentForTab(singleTab, tabType);
						// A null intent, such as a scan tab on a device without a camera, skips
						// the entry without using up an index.
						if (null != appIntent)
						{
							String titleStr = null;
							if (singleTab.has("title"))
							{
								titleStr = singleTab.getString("title");
							}
							Log.d("", "");
							appSpec = mTabHost.newTabSpec(titleStr);
							JSONObject mImageMapper = appObj.getImageMapper();
							String imageNameLocal = null;
							String URL = null;

							if (singleTab.has("data"))
							{
								JSONObject dataObj = (JSONObject) singleTab.get("data");
								if (dataObj.has("url"))
								{
									URL = dataObj.getString("url");
									if (URL != null)
									{
										if (appObj.isShouldLoadFromLocalPath() && appObj.isHtdocsDeployed())
										{
											if (!URL.startsWith("http://") && !URL.startsWith("https://"))
											{
												URL = "file:///" + loadLocalObj.getAppDirHtdocsPath() + URL;
												Log.d("HybridAppTabController - loadTabsBasedOnConfig", "isShouldLoadFromLocalPath - url constructed - "
														+ URL);
											}
										}
									}
								}
							}

							// This bundle, rebuilt with the running tab count as "tabIndex",
							// replaces the one getAppIntentForTab attached under the same extra
							// key.
							viewDetails = new Bundle();
							viewDetails.putString("tabJson", singleTab.toString());
							viewDetails.putString("URL", URL);
							viewDetails.putInt("tabIndex", tabCount);
							viewDetails.putInt("tabType", tabType);

							if (tabType == 2)
							{
								viewDetails.putInt("themeType", 0);
								viewDetails.putInt("scanActivityType", 1);
							} else if (tabType == 6)
							{
								viewDetails.putInt("themeType", 0);
								viewDetails.putInt("scanActivityType", 2);
							} else if (tabType == 7)
							{
								viewDetails.putInt("themeType", 0);
								viewDetails.putInt("scanActivityType", 1);
								viewDetails.putInt("scanActivitySdkType", 10002);
							}

							appIntent.putExtra("viewDetails", viewDetails);

							// Keys are decimal strings: "0", "1" and so on.
							tabIndexIntentMapper.put("" + tabCount, appIntent);

							if (tabType == 4)
							{
								// A toggle tab's indicator comes from the first entry of its
								// "toggle" array; onClick flips it to the other entry later.
								JSONArray toggleTabArr = singleTab.getJSONArray("toggle");
								JSONObject jsobj = toggleTabArr.getJSONObject(0);
								titleStr = jsobj.getString("tabTitle");

								if (jsobj.has("icons") && mImageMapper != null)
								{
									JSONArray iconsArr = jsobj.getJSONArray("icons");
									// The first icon name that the image mapper knows wins; if
									// none matches, null is passed to getDrawableImg.
									for (int j = 0; j < iconsArr.length(); j++)
									{
										String image = iconsArr.getString(j);
										if (mImageMapper.has(image))
										{
											imageNameLocal = mImageMapper.getString(image);
											break;
										}
									}
									imageForTab = appObj.getDrawableImg(imageNameLocal);
									appSpec.setIndicator(getTabIndicator(titleStr), imageForTab);
								} else
								{
									appSpec.setIndicator(getTabIndicator(titleStr));
								}

								int prevTabIndx = mTabHost.getCurrentTab();
								mTabHost.setCurrentTab(tabCount);
								mTabHost.setCurrentTab(prevTabIndx);

							} else
							{
								if (singleTab.has("icons") && mImageMapper != null)
								{
									JSONArray iconsArr = singleTab.getJSONArray("icons");
									Log.d("HybridAppTabController - loadTabsBasedOnConfig", "iconsArray size is :" + iconsArr.length() + "iconsArray is:"
											+ iconsArr);

									for (int j = 0; j < iconsArr.length(); j++)
									{
										String image = iconsArr.getString(j);
										Log.d("HybridAppTabController - loadTabsBasedOnConfig", "imageUrl  is :" + image);

										if (mImageMapper.has(image))
										{
											imageNameLocal = mImageMapper.getString(image);
											Log.d("HybridAppTabController - loadTabsBasedOnConfig", "imageNameLocal  is :" + imageNameLocal);
											break;
										}
									}
									imageForTab = appObj.getDrawableImg(imageNameLocal);

									bitmap = ((BitmapDrawable) imageForTab).getBitmap();
									// The back tab's icon starts dimmed to alpha 30 of 255,
									// matching the disabled look that onClick sets when there is
									// no history.
									if (tabType == 5)
									{
										((BitmapDrawable) imageForTab).setAlpha(30);
									}
									Log.d("HybridAppTabController - loadTabsBasedOnConfig", "size of imageForTab height is :" + bitmap.getHeight() + " width is"
											+ bitmap.getWidth());
									appSpec.setIndicator(getTabIndicator(titleStr), imageForTab);

								} else
								{
									appSpec.setIndicator(getTabIndicator(titleStr));
								}
							}
							String val = singleTab.getString("showInTabBar");
							Log.e("HybridAppTabController-loadTabsBasedOnConfig", "----------- " + val);
							if (singleTab.getString("showInTabBar").equals("1") || singleTab.getString("showInTabBar").equalsIgnoreCase("true"))
							{
								Log.e("HybridAppTabController-loadTabsBasedOnConfig", "----------- TRUE" + val);
							}
							// The tab's content is its intent, so TabHost starts the activity when
							// the tab is first selected.
							appSpec.setContent(appIntent);
							mTabHost.addTab(appSpec);
							// the tag carries the tab index for onClick
							View v = mTabHost.getTabWidget().getChildTabViewAt(tabindex);
							v.setTag(tabindex);
							v.setOnClickListener(this);
							// tabindex and tabCount advance together, so both equal the number of
							// tabs added so far.
							tabIdIndexMapper.put(singleTab.getString("id"), tabindex);
							// defaultTabId must be present: otherwise getString throws, and the
							// catch below ends the loop after the first added tab.
							if (configDetails.getString("defaultTabId").equals(singleTab.getString("id")))
							{
								appObj.switchTabFor(tabindex);
								performSingleClickActionTabbarHide(singleTab);
							}
							tabCount = tabCount + 1;
							tabindex++;
						}
					}

				}
			}
		} catch (Exception e)
		{
			Log.e("HybridAppTabController", "Exception when loading tabs >>>>" + e.toString());
			e.printStackTrace();
		}

		try
		{
			Log.e("HybridAppTabController-loadTabsBasedOnConfig", "tab count:" + tabCount);
			// A single tab hides the bar. When "showTabBar" is present, it then decides: "1" or
			// "true" records the bar as shown, and anything else hides it.
			if (tabCount == 1)
			{
				findViewById(android.R.id.tabs).setVisibility(View.GONE);
				appObj.setTabBarShown(false);
			} else
			{
				appObj.setTabBarShown(true);
			}
			if (configDetails.has("showTabBar"))
			{
				boolean showtabbarFlag = true;
				showtabbarFlag = (configDetails.getString("showTabBar").equals("1") || configDetails.getString("showTabBar").equalsIgnoreCase("true")) ? true
						: false;
				Log.e("HybridAppTabController-loadTabsBasedOnConfig", "showtabbar:" + showtabbarFlag);

				if (!showtabbarFlag)
				{
					findViewById(android.R.id.tabs).setVisibility(View.GONE);
					appObj.setTabBarShown(false);
				} else
				{
					appObj.setTabBarShown(true);
				}
			}
		} catch (Exception e)
		{
			Log.e("HybridAppTabController-loadTabsBasedOnConfig", "Exception" + e.toString());
			e.printStackTrace();
		}

		appObj.setTabIdIndexMapper(tabIdIndexMapper);
		appObj.setTabIndexIntentMapper(tabIndexIntentMapper);
		// -1 means there is no back tab. When there is one, it starts disabled because no page has
		// history yet.
		if (appObj.getBackTabId() != -1)
		{
			mTabHost.getTabWidget().getChildTabViewAt(appObj.getBackTabId()).setEnabled(false);
			TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(appObj.getBackTabId()).findViewById(android.R.id.title); // title text
			if (tv != null)
			{
				Log.e("Hybridapptabcontroller", "back title is not null");
			} else
			{
				Log.e("Hybridapptabcontroller", "back title is null");
			}
		}
		TabWidget w = mTabHost.getTabWidget();
		// Stretches the tab strip to at least the device width.
		w.setMinimumWidth(appObj.getDeviceWidth());
	}

	/**
	 * Keeps the bar hidden unless the data store holds isStartUpModelLoaded as true; a missing key
	 * or a read error also leaves it hidden.
	 */
	public void hideTabBarForFirstLaunch()
	{
		boolean showTabbar = false;
		boolean isStartUpModelLoaded = false;
		try
		{
			if (appObj.getAppDataStore().has("isStartUpModelLoaded"))
			{
				isStartUpModelLoaded = appObj.getAppDataStore().getBoolean("isStartUpModelLoaded");
				showTabbar = isStartUpModelLoaded;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		if (!showTabbar)
		{
			findViewById(android.R.id.tabs).setVisibility(View.GONE);
			appObj.setTabBarShown(false);
		}
	}

	/**
	 * Finds the tapped index from the view tag set while loading (or from the current tab when the
	 * tag is missing), reads that tab's bundle from the intent map, tracks the tap and switches to
	 * the tab. It then acts by tab type.
	 */
	public void onClick(View currentview)
	{
		String homeUrl = null;
		String tabJsonString = null;
		int tabiconClickType = -1;
		String tabId = null;
		JSONObject mCurrentTabObject = null;
		int tabIndex = 0;
		int prevTabIndex = -1;
		try
		{

			Object tagObj = currentview.getTag();
			if (tagObj == null)
			{
				tabIndex = mTabHost.getCurrentTab();

			} else
			{
				tabIndex = ((Integer) tagObj).intValue();
			}
			// Captured before switchTabFor is called, so the comparison below can tell a repeat
			// tap from a switch.
			prevTabIndex = appObj.currentTabIndex;
			Log.d("HybridAppTabController-OnclickListenerClass", "Tab index clicked : " + tabIndex + "::" + prevTabIndex);
			Intent currentTabIntent = (Intent) appObj.getTabIndexIntentMapper().get(tabIndex + "");
			Bundle viewDetails = currentTabIntent.getExtras().getBundle("viewDetails");
			homeUrl = viewDetails.getString("URL");
			tabJsonString = viewDetails.getString("tabJson");
			tabiconClickType = viewDetails.getInt("tabType");
			mCurrentTabObject = new JSONObject(tabJsonString);
			tabId = mCurrentTabObject.getString("id");
			appObj.trackOnclickEvents("Footer Elements", tabId, "1");

			appObj.switchTabFor(tabIndex);

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// If the lookup above threw, the type stays -1 and the default branch runs.
		if (tabiconClickType == 3)
		{
			// External-link tabs hand their URL to whatever app handles ACTION_VIEW.
			Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
			myIntent.setData(Uri.parse(homeUrl));
			startActivity(myIntent);
			return;
		} else if (tabiconClickType == 4)
		{
			try
			{
				ToggleTabViewActivity vc = (ToggleTabViewActivity) appObj.getToggleTabJSON().get(tabId);

				// Flips between the two toggle entries: 0 becomes 1, and 1 becomes 0.
				int newToggleTabIndex = Math.abs(vc.selectedToggleIndex - 1);
				JSONObject toggleJsonObj = null;
				toggleJsonObj = vc.toggleTabArray.getJSONObject(newToggleTabIndex);
				String titleText = toggleJsonObj.getString("tabTitle");

				TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(tabIndex).findViewById(android.R.id.title); // for Title text
				tv.setText(titleText);

				String imageNameLocal = null;
				JSONObject mImageMapper = appObj.getImageMapper();

				JSONArray iconsArr = toggleJsonObj.getJSONArray("icons");
				for (int i = 0; i < iconsArr.length(); i++)
				{
					String image = iconsArr.getString(i);
					if (mImageMapper.has(image))
					{
						imageNameLocal = mImageMapper.getString(image);
						break;
					}
				}

				BitmapDrawable imageForTab = appObj.getDrawableImg(imageNameLocal);

				ImageView img = (ImageView) mTabHost.getTabWidget().getChildAt(tabIndex).findViewById(android.R.id.icon); // for Icon
				img.setImageDrawable(imageForTab);
				Log.e("HybridAppTabController-OnclickListenerClass", "URL : " + homeUrl);
				vc.selectedToggleIndex = newToggleTabIndex;

				String tabIdToLoadUrl = toggleJsonObj.getString("tabId");
				String urlToLoad = toggleJsonObj.getString("url");
				// The entry's "tabId" is resolved through the id-to-index map; an id that is not
				// mapped makes getInt throw, which is caught below.
				int tabIndexToSwitch = appObj.getTabIdIndexMapper().getInt(tabIdToLoadUrl);
				Intent currentTabIntent = (Intent) appObj.getTabIndexIntentMapper().get(tabIndexToSwitch + "");
				if (currentTabIntent != null)
				{
					mTabHost.setCurrentTab(tabIndexToSwitch);

					// The toggle entry's URL loads into the web view of the tab switched to just
					// above.
					WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);

					if (wv != null)
					{
						Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + urlToLoad);
						wv.loadUrl(urlToLoad);
					} else
					{
						Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
					}
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else if (tabiconClickType == 5)
		{
			try
			{
				// The back tab steps back in the web view of the currently shown tab.
				WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
				if (wv != null)
				{
					Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + homeUrl);
					if (wv.canGoBack())
					{
						wv.goBack();
					} else
					{
						Log.d("HybridAppTabController-OnclickListenerClass", "wv is cannot go back");
					}
				} else
				{
					Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
				}
			} catch (Exception e)
			{
				Log.d("HybridAppTabController", e.toString());
			}
			return;
		} else
		{
			try
			{
				if (prevTabIndex != tabIndex)
				{
					Log.d("HybridAppTabController-OnclickListenerClass", "this.currentTabIndex = this.tabIndex calling performSingleClickAction");
					performSingleClickAction(tabJsonString, homeUrl);
				} else
				{
					if (mCurrentTabObject.has("loadHomeOnDoubleClick"))
					{
						// For example, after a reload at t=1000, a repeat tap at t=1300 does
						// nothing (300 ≤ 400), while one at t=1500 reloads. The first repeat tap
						// always reloads, since tabclicktime starts at 0.
						long curtime = System.currentTimeMillis();
						if (curtime - tabclicktime > CLICK_TIME)
						{
							tabclicktime = curtime;

							WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
							if (wv != null)
							{
								Log.d("HybridAppTabController-Onclick", "URL : " + homeUrl);
								wv.clearHistory();
								wv.loadUrl(homeUrl);
							} else
							{
								Log.d("HybridAppTabController-Onclick", "wv is null");
							}
						}
					}
					JSONObject jsonObjForTabItem = new JSONObject(tabJsonString);
					if (jsonObjForTabItem.has("doActionOnSingleClick"))
					{
						int doActionOnSingleClick = jsonObjForTabItem.getInt("doActionOnSingleClick");
						Log.e("HybridAppTabController-OnclickListenerClass", ".....tab single click action is ...." + doActionOnSingleClick);
						if (doActionOnSingleClick == 1)
						{
							WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
							if (wv != null)
							{
								wv.reload();
							} else
							{
								Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
							}
						} else if (doActionOnSingleClick == 2)
						{
							WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
							if (wv != null)
							{
								Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + homeUrl);
								wv.loadUrl(homeUrl);
							} else
							{
								Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
							}
						} else if (doActionOnSingleClick == 3)
						{
							Log.e("HybridAppTabController-OnclickListenerClass", ".....tab single click action is hide tabbar....");
							findViewById(android.R.id.tabs).setVisibility(View.GONE);
							appObj.setTabBarShown(false);
						}
					}
				}

				// The back tab is enabled at full alpha only when the current tab is a web tab
				// whose page can go back; otherwise it is disabled and dimmed to 30.
				if (appObj.getBackTabId() != -1)
				{
					int backTabId = appObj.getBackTabId();
					ImageView iv = (ImageView) mTabHost.getTabWidget().getChildAt(backTabId).findViewById(android.R.id.icon); // for Icon
					if (tabiconClickType == 1)
					{
						WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
						if (wv != null && wv.canGoBack())
						{
							mTabHost.getTabWidget().getChildTabViewAt(backTabId).setEnabled(true);
							TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(backTabId).findViewById(android.R.id.title); // for Title
							iv.setAlpha(255);
						} else
						{
							mTabHost.getTabWidget().getChildTabViewAt(backTabId).setEnabled(false);
							iv.setAlpha(30);
						}
					} else
					{
						mTabHost.getTabWidget().getChildTabViewAt(backTabId).setEnabled(false);
						iv.setAlpha(30);
					}
				}

			} catch (Exception e)
			{
				Log.d("HybridAppTabController-OnclickListenerClass", "Exception : " + e.toString());
				e.printStackTrace();
			}
		}
		return;

	}

	/**
	 * Builds an image-only indicator that fills its parent with weight 1 and 1-pixel side margins.
	 */
	private View makeTabIndicator(Drawable img)
	{

		ImageView Tabimage = new ImageView(this);
		// image indicator
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		LP.setMargins(1, 0, 1, 0);
		Tabimage.setLayoutParams(LP);
		Tabimage.setImageDrawable(img);
		return Tabimage;

	}

	/**
	 * doActionOnSingleClick 1 reloads the current web view, 2 loads homeUrl, and 3 hides the tab
	 * bar; any other value, or a missing key, does nothing. It acts on the current view, so it
	 * must run after the tab switch.
	 */
	public void performSingleClickAction(String tabJsonString, String homeUrl)
	{
		try
		{

			JSONObject jsonObjForTabItem = new JSONObject(tabJsonString);
			if (jsonObjForTabItem.has("doActionOnSingleClick"))
			{
				int doActionOnSingleClick = jsonObjForTabItem.getInt("doActionOnSingleClick");
				Log.e("HybridAppTabController-OnclickListenerClass", ".....tab single click action is ...." + doActionOnSingleClick);
				if (doActionOnSingleClick == 1)
				{
					WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
					if (wv != null)
					{
						wv.reload();
					} else
					{
						Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
					}
				} else if (doActionOnSingleClick == 2)
				{
					WebView wv = (WebView) mTabHost.getCurrentView().findViewById(R.id.webview);
					if (wv != null)
					{
						Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + homeUrl);
						wv.loadUrl(homeUrl);
					} else
					{
						Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
					}
				} else if (doActionOnSingleClick == 3)
				{
					Log.e("HybridAppTabController-OnclickListenerClass", ".....tab single click action is hide tabbar....");
					findViewById(android.R.id.tabs).setVisibility(View.GONE);
					appObj.setTabBarShown(false);
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Applies only action 3; loadTabsBasedOnConfig calls it for the default tab, whose web view
	 * has not loaded yet.
	 */
	public void performSingleClickActionTabbarHide(JSONObject jsonObjForTabItem)
	{
		try
		{
			if (jsonObjForTabItem.has("doActionOnSingleClick"))
			{
				int doActionOnSingleClick = jsonObjForTabItem.getInt("doActionOnSingleClick");
				Log.e("HybridAppTabController-performSingleClickActionTabbarHide", ".....tab single click action is ...." + doActionOnSingleClick);

				if (doActionOnSingleClick == 3)
				{
					Log.e("HybridAppTabController-performSingleClickActionTabbarHide", ".....tab single click action is hide tabbar....");
					findViewById(android.R.id.tabs).setVisibility(View.GONE);
					appObj.setTabBarShown(false);
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Starts from "tabs". When "defaultLocale" is present and differs from the current locale, the
	 * first "localizedTabs" entry with a matching "locale" replaces it; with no match the default
	 * tabs stay. Without a defaultLocale key, localized tabs are never used. A missing "tabs" key
	 * returns null, and no tabs are added.
	 */
	public JSONArray findTabsBasedOnCurrentLocale()
	{
		String currentLocale = appObj.getCurrentLocale();

		JSONObject configDetails = appObj.getConfigDetails();

		// Start: localization support
		JSONArray tabs = null;
		try
		{
			tabs = (configDetails.getJSONArray("tabs"));
			if (configDetails.has("defaultLocale"))
			{
				String defaultLocale = configDetails.getString("defaultLocale");
				if (defaultLocale.equals(currentLocale))
				{
					tabs = (configDetails.getJSONArray("tabs"));
				} else
				{
					if (configDetails.has("localizedTabs"))
					{
						JSONArray localizedTabs = configDetails.getJSONArray("localizedTabs");
						if (null != localizedTabs && localizedTabs.length() > 0)
						{
							Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "localized tabs present");
							for (int index = 0; index < localizedTabs.length(); index++)
							{
								JSONObject localizedTabAtIndex = localizedTabs.getJSONObject(index);
								Log.e("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "localized obj at index  " + index + " :: "
										+ localizedTabAtIndex);
								String supportedLocale = localizedTabAtIndex.getString("locale");
								if (supportedLocale.equals(currentLocale))
								{
									tabs = localizedTabAtIndex.getJSONArray("tabs");
									break;
								}
							}
						}

					}

				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// End: localization support

		return tabs;
	}

	/**
	 * For example, "Shop" has 4 characters, giving a difference of 8 and 4 spaces on each side, 12
	 * characters in all. "Home1" gives a difference of 7, rounded up to 8, so it also gets 4 per
	 * side and ends at 13. Null titles, titles of 12 or more characters and non-scrolling layouts
	 * are returned unchanged.
	 */
	public String getTabIndicator(String title)
	{
		String tabIndicator = null;
		if (this.isScrollableTabBar)
		{
			// pad short titles with spaces on both sides to a common width
			final int constantLength = 12;
			if (title != null && title.length() < constantLength)
			{
				int len = title.length();
				tabIndicator = "";

				int lengthDiff = constantLength - len;
				if (lengthDiff % 2 != 0)
				{
					lengthDiff = lengthDiff + 1;
				}

				int i = 0;
				for (; i < lengthDiff / 2; i++)
				{
					tabIndicator = tabIndicator + " ";

				}
				tabIndicator = tabIndicator + title;
				for (i = 0; i < lengthDiff / 2; i++)
				{
					tabIndicator = tabIndicator + " ";
				}
			}

			if (tabIndicator == null)
			{
				tabIndicator = title;
			}

		} else
		{
			tabIndicator = title;
		}
		return tabIndicator;
	}

	/**
	 * Android accepts requestWindowFeature only before content is set, so this must run before
	 * setContentLayout.
	 */
	public void hideTitleAndStatusBar()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	/**
	 * Starts a separate WebViewActivity, not a tab, for each entry whose id equals defaultTabId.
	 * Unlike the tab path, it reads "url" and "type" from the top level of the entry, not from
	 * "data".
	 */
	public void findAndShowDefaultActivity(JSONObject configDetails, JSONArray tabs)
	{
		try
		{
			String defaultTabId = configDetails.getString("defaultTabId");
			for (int i = 0; i < tabs.length(); i++)
			{
				JSONObject tabJson = (JSONObject) tabs.get(i);
				if (tabJson.getString("id").equals(defaultTabId))
				{
					Log.e("Hybridapptabcontroller - findAndShowDefaultActivity", " found default tab - " + defaultTabId);
					Intent appIntent = new Intent(this, WebViewActivity.class);
					Bundle viewDetails = new Bundle();
					viewDetails.putString("tabJson", tabJson.toString());
					viewDetails.putString("URL", tabJson.getString("url"));
					viewDetails.putInt("tabIndex", tabCount);
					viewDetails.putInt("tabType", tabJson.getInt("type"));
					appIntent.putExtra("viewDetails", viewDetails);
					startActivity(appIntent);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows the bar and reselects the current tab index so the shown tab matches the shared state.
	 */
	public void showTabbar()
	{
		findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);
		appObj.setTabBarShown(true);
		appObj.switchTabFor(appObj.currentTabIndex);
	}

	public boolean isTabletDevice()
	{
		boolean isTablet = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{ // honeycomb
			// test screen size, use reflection because isLayoutSizeAtLeast is
			// only available since 11
			Configuration con = getResources().getConfiguration();
			try
			{
				// Looked up by reflection; before API 11 the result is false, and from then on it
				// is true for screens of at least the xlarge layout size.
				Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				Boolean r = (Boolean) mIsLayoutSizeAtLeast.invoke(con, Configuration.SCREENLAYOUT_SIZE_XLARGE);
				isTablet = r;
			} catch (Exception x)
			{
				x.printStackTrace();
			}

		}
		return isTablet;
	}

	/**
	 * Called by any observed CatalogUpdator. When that updater's checkType is 1, htdocs are marked
	 * deployed before the relaunch, so the new instance loads tabs from local files.
	 */
	public void update(Observable observable, Object data)
	{
		Log.e("HybridAppTabController-update", "back from update");
		if (catalogUpdatorObj.checkType == 1)
		{
			appObj.setHtdocsDeployed(true);
		}
		showApplicationAfterUpdate();
	}

	public LoadFromLocalPath getLoadLocalObj()
	{
		return loadLocalObj;
	}

	/**
	 * Keeps the view and the shared tab-bar flag in step; if the tabs view is missing, nothing
	 * changes.
	 */
	public void showHideTabbar(boolean hide)
	{
		try
		{
			tabWidget = (TabWidget) findViewById(android.R.id.tabs);
			if (tabWidget != null)
			{
				if (hide)
				{
					tabWidget.setVisibility(View.GONE);
					appObj.setTabBarShown(false);
				} else
				{
					tabWidget.setVisibility(View.VISIBLE);
					appObj.setTabBarShown(true);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Back moves the whole task to the background instead of finishing the activity, and sets
	 * canCheckConfig so the next onStart fetches the server config. Menu and home are consumed
	 * without action.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		Log.e("HybridAppTabController - onKeyUp", "..............");
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			Log.e("HybridAppTabController - onKeyUp", "..............keycode menu clicked");
		} else
		{
			if (keyCode == KeyEvent.KEYCODE_HOME)
			{
				Log.e("HybridAppTabController - onKeyUp", "..............keycode home clicked");
			} else
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					// Both the down and the up event of back run this, so the flag is set and
					// moveTaskToBack is called twice per press.
					HybridApplication.canCheckConfig = true;
					flag = moveTaskToBack(true);
				} else
				{
					flag = super.onKeyUp(keyCode, event);
				}
			}
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		Log.e("HybridAppTabController - onKeyDown", "..............");
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			Log.e("HybridAppTabController - onKeyDown", "..............keycode menu clicked");
		} else
		{
			if (keyCode == KeyEvent.KEYCODE_HOME)
			{
				Log.e("HybridAppTabController - onKeyDown", "..............keycode home clicked");
			} else
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					HybridApplication.canCheckConfig = true;

					flag = moveTaskToBack(true);

				} else
				{
					flag = super.onKeyDown(keyCode, event);
				}
			}
		}
		return flag;
	}

	/**
	 * The confirm button finishes this activity and relaunches the app's start activity, so the
	 * new config is read from scratch; cancel only closes the dialog.
	 */
	void showConfigAlert()
	{

		final String onAlertMessage = appObj.getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_OKBTN_");
		final String cancelAlertMessage = appObj.getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_CANCELBTN_");
		AlertDialog alert = new AlertDialog.Builder(ctx).create();
		alert.setCanceledOnTouchOutside(false);
		alert.setTitle("ALERT");
		alert.setMessage(appObj.getLocalizer().getObjectForKey("_STR_ALERT_NEWCONFIG_ONRESUME_"));
		alert.setButton(onAlertMessage, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				finish();
				doRestart(HybridAppTabController.this);

			}
		});
		alert.setButton2(cancelAlertMessage, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * Loads the start activity by its class name; if the class is not found, the error is only
	 * logged and nothing starts.
	 */
	public void doRestart(Activity c)
	{
		try
		{
			// relaunch the app's start activity
			Class<?> hybridactivity_class = Class.forName("app.staples.StaplesActivity");

			Intent i = new Intent(c.getApplicationContext(), hybridactivity_class);
			c.startActivity(i);

		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Downloads the config from the given URL off the main thread. On the main thread it then
	 * compares the "version" string of the stored "appConfig" with the server's, and any
	 * difference, not only a newer one, shows the restart alert.
	 */
	class CheckWithServerConfigTask extends AsyncTask<String, Integer, Boolean>
	{
		boolean result = false;
		String serverConfig;

		protected Boolean doInBackground(String... urlsArray)
		{
			try
			{
				if (urlsArray.length > 0)
				{
					String urlString = urlsArray[0];
					if (urlString != null)
					{
						// Checked before the request, so a cancel from onStop that lands first
						// skips the download.
						if (isCancelled())
						{
							return false;
						}
						try
						{
							byte[] respData = (byte[]) Utilities.dohttp(urlString, "Get", null, false, null, null, null, this).get("respdata");
							if (respData != null)
							{

								// ISO-8859-1 maps each byte to one character, so this decoding
								// never fails on arbitrary bytes.
								String config = new String(respData, "ISO-8859-1");
								serverConfig = config;

								result = true;
							} else
							{
								throw new Exception("No Data found");
							}
						} catch (Exception e)
						{
							// a failed download leaves result false
						}
					}
				}
			} catch (Exception e)
			{

				Log.d("DownLoadServerConfigTask - doInBackGround : ", "Exception - " + e.toString());
				result = false;
			}
			return result;
		}

		protected void onPostExecute(Boolean result)
		{
			Log.d("DownloadServerConfigTask - onPostExecute", "IsDownloadSuccess : " + result);
			// A cancelled task, or a failed or empty download, leaves the UI untouched.
			if (!isCancelled() && result)
			{
				if (serverConfig != null)
				{
					try
					{
						String localConfig = appObj.getAppDataStore().getString("appConfig");
						JSONObject localConfigObj = new JSONObject(localConfig);
						JSONObject stagingResp = new JSONObject(serverConfig);
						String localversion = localConfigObj.getString("version");
						String serverversion = stagingResp.getString("version");
						Log.d("compareConfigurations", "server version : " + serverversion + "Local version : " + localversion);
						if (!localversion.equals(serverversion))
						{
							showConfigAlert();
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}
		}
	}

}

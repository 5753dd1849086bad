/*
 * Decides at startup, or on resume, which app configuration to run with, and prepares the images
 * it references. checkForUpdate reads the stored config, then fetches a new one over HTTP or from
 * the app's assets on a background AsyncTask. Each task's onPostExecute calls
 * downLoadServerConfigComplete, which leads into proceedToLoadApp and compareConfigurations. When
 * a changed config is accepted on a normal start, downloadAndCacheImages collects density-matched
 * icon paths, copies each image into private storage and maps it to a file name, and
 * downLoadImagesComplete saves config and mapping and reloads the UI through
 * ConfigUpdatorActivity. Fields carry results between these steps, so they must run in that order,
 * and failures surface as dialogs whose buttons retry a step or exit the process.
 */
package com.renvazo.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.widget.TextView;

import com.renvazo.catalogupdator.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdator {

	/**
	 * Task handles that stay set after a task finishes, because the completion callbacks read
	 * their result fields to decide success.
	 */
	private DownloadImagesTask downLoadImagesObj = null;
	private DownloadServerConfigTask downloadServerConfigObj = null;
	private LoadLocalConfigTask localConfigTaskObj = null;
	
	/**
	 * configDetails is the config chosen by compareConfigurations, the local one when versions
	 * match and otherwise the server one; imageLocations maps each image source path to the file
	 * name it was saved under.
	 */
	private JSONObject configDetails, imageLocations;
	private HybridApplication appObj = null;
	/**
	 * When true, the run is a background recheck: no dialogs appear for a missing config, images
	 * are not downloaded, and a changed config only prompts the user to restart.
	 */
	private boolean isOnResumeConfigCheck = false;

	private Context ctx = null;
	/**
	 * Raw JSON text: localConfigDetails is what was saved earlier under "appConfig",
	 * serverConfigDetails is the freshly fetched config, or null when fetching failed.
	 */
	private String localConfigDetails, serverConfigDetails;
	private Activity act = null;
	/**
	 * Only read and written through isCheckUpgrade and setCheckUpgrade below.
	 */
	private boolean checkUpgrade = true;

	private ConfigUpdatorActivity cuact;

	public ConfigUpdator(HybridApplication appObj, Context ctx, Activity act, ConfigUpdatorActivity cuact, boolean isFromResume) {
		this.appObj = appObj;
		this.ctx = ctx;
		this.act = act;
		this.cuact = cuact;
		this.isOnResumeConfigCheck = isFromResume;
		com.renvazo.helper.Log.d("ConfigUpdator constructor", "ConfigUpdator - constructor - isOnResumeConfigCheck is :"+this.isOnResumeConfigCheck);
	}

	public void checkForUpdate() {
		try {
			this.localConfigDetails = this.appObj.getAppDataStore().getString("appConfig");
			com.renvazo.helper.Log.v("ConfigUpadtor - checkForUpdate", "checkForUpdate -localConfigDetails are : " + localConfigDetails);
		} catch (Exception e) {
			this.localConfigDetails = null;
		}

		try {
			String url = appObj.getConfigSrcURL();
			if(url.startsWith("http://")){
				// Throwing here routes to the catch, which continues with a null server config
				// instead of starting the download.
				if(!appObj.isNetworkAvailable()){
					throw new Exception("Network not available");
				}
				com.renvazo.helper.Log.d("ConfigUpadtor - checkForUpdate", "checkForUpdate -DownloadServerConfigTask is being called");
				this.downloadServerConfigObj = new DownloadServerConfigTask();
				this.downloadServerConfigObj.execute(url);
			}else{
				com.renvazo.helper.Log.v("ConfigUpadtor - checkForUpdate", "URL does not starts with http");
				this.localConfigTaskObj = new LoadLocalConfigTask();
				this.localConfigTaskObj.execute(url);
			}
		} catch (Exception e) {
			com.renvazo.helper.Log.e("in checkForUpdate", "###exception in creating json obj");
			e.printStackTrace();
			this.serverConfigDetails = null;
			// Continues the normal completion chain with the server config cleared.
			this.downLoadServerConfigComplete();
		}
	}

	/**
	 * Runs after either loader, or directly after a failure. The download task leaves its bytes in
	 * the files dir as config_server.json, so they are read back from there; the asset task hands
	 * over its text in loadedConfig. When neither task object exists, serverConfigDetails keeps
	 * what the caller left, null on the failure path.
	 */
	public void downLoadServerConfigComplete() {

		if (downloadServerConfigObj != null) {
			if(downloadServerConfigObj.result)
				this.serverConfigDetails = Utilities.readDataFromPersistentStore(this.ctx.getFilesDir().getPath() + "/", "config_server.json");
			else
				this.serverConfigDetails = null;
		}
		
		if(localConfigTaskObj != null){
			if(localConfigTaskObj.result)
			{
				try {
					// The asset config is also pushed to the application at once; clearing the
					// task reference keeps a later call from picking up this same text again.
					this.serverConfigDetails = localConfigTaskObj.loadedConfig;
					appObj.setConfigDetails(new JSONObject(this.serverConfigDetails));
					this.localConfigTaskObj = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}				
		}

		this.proceedToLoadApp();
	}

	/**
	 * Chooses among four outcomes from configDetails and the resume flag: no usable config on a
	 * normal start shows a dialog, no usable config on resume does nothing, a changed config is
	 * applied and then either images are cached or on resume the user is asked to restart, and an
	 * unchanged config reloads the tab UI except on resume.
	 */
	public void proceedToLoadApp() {

		com.renvazo.helper.Log.d("proceedToLoadApp", "proceedToLoadApp  ");

		boolean doCntCfg = this.compareConfigurations();
		// The application flag is cleared on every pass, before any branch runs.
		HybridApplication.canCheckConfig = false;

		// null here means compareConfigurations found no usable server config; which dialog
		// appears depends on whether an older saved config exists.
		if (this.configDetails == null) {
			if(!this.isOnResumeConfigCheck){
				// Nothing to fall back on, so the only choice offered is RETRY, which restarts
				// checkForUpdate.
				if (localConfigDetails == null) {
					com.renvazo.helper.Log.d("ConfigUpdator-checkForUpdate", "Config is null");
					if (!act.isFinishing()) {
						// Title for alert message
						String strMsg = this.appObj.getLocalizer().getObjectForKey("_STR_ALERT_ERROR_ALERT_TITLE_");

						AlertDialog alert = new AlertDialog.Builder(ctx).create();
						alert.setTitle(strMsg);
						strMsg = this.appObj.getLocalizer().getObjectForKey("_STR_ALERT_UPDATE_FAILED_");
						alert.setMessage(strMsg);
						alert.setButton("RETRY", new ConfigFileReadError());
						alert.setCanceledOnTouchOutside(false);
						alert.show();
					}

				} else {
					com.renvazo.helper.Log.d("ConfigUpdator-checkForUpdate", "Config is null");
					if (!act.isFinishing()) {
						// Button labels for alert
						String onAlertMessage = this.appObj.getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_OKBTN_");
						String cancelAlertMessage = this.appObj.getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_CANCELBTN_");

						AlertDialog alert = new AlertDialog.Builder(ctx).create();
						alert.setTitle("ALERT");
						alert.setCanceledOnTouchOutside(false);
						// Message for alert
						String strMsg = this.appObj.getLocalizer().getObjectForKey("_STR_ALERT_UPDATE_FAILED_PROCEED_OLDCONFIG_");
						alert.setMessage(strMsg);

						// Accepting parses the saved config text and continues with it as if it
						// had just been loaded; cancelling ends the process.
						alert.setButton(onAlertMessage, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								try {
									configDetails = new JSONObject(localConfigDetails);
									appObj.setConfigDetails(configDetails);
									if (cuact != null) {
										cuact.reloadAndCallTabcontroller();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

						alert.setButton2(cancelAlertMessage, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								com.renvazo.helper.Log.d("ConfigUpdator-checkForUpdate", "!!!!!!!! CANCEL PRESS !!!!!!!!!!!");
								System.exit(0);
							}
						});
						alert.show();
					}
				}
			}
			
		} else {
			try {
				// validates the server config; throws when it is missing or malformed
				JSONObject serverConfigObject = new JSONObject(serverConfigDetails);

				// Without the activity callback nothing in this branch runs, so no config is
				// applied.
				if (cuact != null) {
					if (doCntCfg) {

						try {
							com.renvazo.helper.Log.d("ConfigUpdator-proceedToLoadApp", "Config has to be updated this.configDetails are :" +  this.configDetails);
							appObj.setConfigDetails(configDetails);
							
							if(!this.isOnResumeConfigCheck){
								com.renvazo.helper.Log.d("ConfigUpdator-proceedToLoadApp", "isOnResumeConfigCheck is :" +  this.isOnResumeConfigCheck);
								// Images are fetched only on a normal start;
								// downLoadImagesComplete later stores the server config and
								// reloads the UI.
								this.downloadAndCacheImages();
							}else{
								com.renvazo.helper.Log.d("ConfigUpdator-proceedToLoadApp on resume ", "Config has changed");
								if (!act.isFinishing()) {
									// Button labels for alert
									String onAlertMessage = this.appObj.getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_OKBTN_");
									String cancelAlertMessage = this.appObj.getLocalizer().getObjectForKey("_STR_APPLOAD_INTABLET_ALERT_CANCELBTN_");

									AlertDialog alert = new AlertDialog.Builder(ctx).create();
									alert.setCanceledOnTouchOutside(false);
									alert.setTitle("ALERT");
									String strMsg = this.appObj.getLocalizer().getObjectForKey("_STR_ALERT_NEWCONFIG_ONRESUME_");
									alert.setMessage(strMsg);

									// The new config is already set on the application above;
									// exiting lets the next start use it, while cancelling leaves
									// the running app as it is.
									alert.setButton(onAlertMessage, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											System.exit(0);
										}
									});

									alert.setButton2(cancelAlertMessage, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
										   //Do nothing
										}
									});
									alert.show();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						// On resume with an unchanged config nothing needs to change, so the UI is
						// not reloaded.
						if(!this.isOnResumeConfigCheck){
							com.renvazo.helper.Log.d("ConfigUpdator-checkForUpdate", "Config doesn't need to be updated");
							appObj.setConfigDetails(configDetails);
							if (cuact != null) {
								cuact.reloadAndCallTabcontroller();
							}
						}
						
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true, meaning an update is needed, in every case except when both configs parse and
	 * their "version" strings are equal, and sets configDetails as a side effect. Example: local
	 * version "3" and server "4" give true and the server object; both "3" give false, the local
	 * object and a recorded check time. A null server config, a parse failure or a missing
	 * "version" key sets configDetails to null while still returning true, so proceedToLoadApp
	 * treats it as a failed fetch.
	 */
	public boolean compareConfigurations() {
		boolean doConfigUpdation = true;
		if (localConfigDetails != null && serverConfigDetails != null) {
			// compare server version and local config version
			try {
				JSONObject localConfigObj = new JSONObject(localConfigDetails);
				JSONObject serverConfigObj = new JSONObject(serverConfigDetails);
				String localVersion = localConfigObj.getString("version");
				String serverVersion = serverConfigObj.getString("version");
				com.renvazo.helper.Log.d("compareConfigurations", "server version : " + serverVersion + "Local version : " + localVersion);
				if (localVersion.equals(serverVersion)) {
					// Config doesn't need updating

					doConfigUpdation = false;
					this.configDetails = localConfigObj;
					Date d = new Date();
					long lastCheckTimeStamp = d.getTime();
					// This timestamp call passes true, while the one after a completed update
					// passes false.
					appObj.putLastCheckTimeStamp(lastCheckTimeStamp, true);
					com.renvazo.helper.Log.d("compareConfigurations", "server version == local version");

				} else {
					// Config does need updating
					this.configDetails = serverConfigObj;
					com.renvazo.helper.Log.d("compareConfigurations", "server version != local version");
				}
			} catch (Exception e) {
				com.renvazo.helper.Log.e("compareConfigurations", "Exception " + e.toString());
				e.printStackTrace();
				this.configDetails = null;
			}

		} else if (localConfigDetails == null && serverConfigDetails != null) {
			try {
				JSONObject serverConfigObj = new JSONObject(serverConfigDetails);
				this.configDetails = serverConfigObj;
			} catch (JSONException e) {
				com.renvazo.helper.Log.e("compareConfigurations", "Exception when converting server config to JSON " + e.toString());
				e.printStackTrace();
				this.configDetails = null;
			}

		} else if (serverConfigDetails == null) {
			this.configDetails = null;
		}
		return doConfigUpdation;
	}

	/**
	 * Builds the list of images the chosen config needs and copies them into private storage.
	 * Paths come from the default "tabs" and from each entry of the optional "localizedTabs", are
	 * de-duplicated, and are loaded from the network or from the assets depending on the first
	 * path. Any error while collecting ends in downLoadImagesComplete(true, false), which then
	 * always shows the RETRY dialog.
	 */
	public void downloadAndCacheImages() {

		com.renvazo.helper.Log.d("ConfigUpdator - downloadAndCacheImages", "downloadAndCacheImages");

		try {
			com.renvazo.helper.Log.d("ConfigUpdator - downloadAndCacheImages", "downloadAndCacheImages - showing loading msg.......");
			// The status text needs the activity's updatemessage view; if it cannot be set, the
			// method still goes on to collect images.
			TextView tv = (TextView) act.findViewById(R.id.updatemessage);
			String strMsg = appObj.getLocalizer().getObjectForKey("_STR_APP_BEING_UPDATED_");
			tv.setText(strMsg);

			// sleep for 1 second, only when the message could be shown
			try {
				// The pause runs on the calling thread, which is the UI thread when reached from a
				// task's onPostExecute.
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// toArray fills this 60-slot array in place when the list fits, leaving later slots null,
		// and allocates a larger array otherwise; both loaders skip null slots. Example: 3 paths
		// fill slots 0 to 2 and slots 3 to 59 stay null.
		int arrayLength = 60;
		com.renvazo.helper.Log.d("ConfigUpdator - downloadAndCacheImages", " ");
		ArrayList<String> arr = null;
		String[] urls = new String[arrayLength];
		int arrayCount = 0;
		
		try{
			String devDensity = appObj.getDeviceDensity(); 
			com.renvazo.helper.Log.d("ConfigUpdator - downloadAndCacheImages. The device density  : ", "the density" + devDensity);
			// "tabs" is required: without it getJSONArray throws and the catch below reports
			// failure.
			JSONArray tabs = this.configDetails.getJSONArray("tabs");
			arr = getImagesForTabArray(tabs, devDensity);
			com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "default locale images list : "+arr.toString());
			
			if(this.configDetails.has("localizedTabs")){
				
				JSONArray localizedTabs = this.configDetails.getJSONArray("localizedTabs");
				if(localizedTabs != null && localizedTabs.length() > 0){
					com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "localized tabs present");
					for(int i=0; i< localizedTabs.length(); i++){
						JSONObject localeObj = localizedTabs.getJSONObject(i);
						com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "localized obj at index  "+i+" :: "+localeObj);
					
						JSONArray tabsLocale = localeObj.getJSONArray("tabs");
						arr.addAll(getImagesForTabArray(tabsLocale, devDensity));
					}
				}else{
					com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "localized tabs not present");
				}
			}else{
				com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "localized tabs not present");
			}
			
			com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "array list before duplicates removal : "+arr.size()+" ::"+arr.toString());
			
			// Passing through a HashSet drops paths shared between tabs and locales, and also
			// loses their order.
			HashSet<String> hs = new HashSet<String>();
			hs.addAll(arr);
			arr.clear();
			arr.addAll(hs);
			com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "array list after duplicates removal : "+arr.size()+" ::"+arr.toString());
			
			urls = arr.toArray(urls);
			arrayCount = arr.size();
		
		}catch(Exception e){
			com.renvazo.helper.Log.e("Exception in DownLoadAndCacheImages : ",e.toString());
			e.printStackTrace();
			if (this.downLoadImagesObj != null) {
				this.downLoadImagesObj.result = false;
			}
			this.downLoadImagesComplete(true,false);
			return;
		}
		
		if (arrayCount > 0) {
			if(arr.get(0).startsWith("http://")){
				this.downLoadImagesObj = new DownloadImagesTask();
				this.downLoadImagesObj.execute(urls);	
			}else{
				this.downloadImagesFromAssets(urls);
			}
			
		} else {
			com.renvazo.helper.Log.e("ConfigUpdator - DownloadAndCacheImages", "Count of images to be downloaded : 0");
			// With no images the completion is reported as a non-config call, which counts as
			// success and gives the application an empty image mapper.
			if (cuact != null) {
				this.downLoadImagesComplete(false,false);
			}
		}

	}
	
	/**
	 * Copies each asset path into a private file named after its last path segment, for example
	 * "images/hdpi/home.png" becomes "home.png", and records that pair in a fresh imageLocations.
	 * The first asset that fails to open or copy stops the loop and reports failure; files already
	 * written stay.
	 */
	public void downloadImagesFromAssets(String[] urls){
		com.renvazo.helper.Log.d("Configupdator - downloadImagesFromAssets", "in downloadImagesFromAssets");
		this.imageLocations = new JSONObject();
		String currentUrl = null;
		String fileName = null;
		AssetManager am = null;
		try{
			am = this.ctx.getAssets();
			for(int i=0; i< urls.length; i++){
				currentUrl = urls[i];
				if (currentUrl != null) {
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						com.renvazo.helper.Log.d("Configupdator - downloadImagesFromAssets", "url is : " + currentUrl);
						fileName = currentUrl.substring(currentUrl.lastIndexOf("/") + 1);
						this.imageLocations.put(currentUrl, fileName);
						if(am != null){
							is = am.open(currentUrl);
						}
						BufferedInputStream bis = new BufferedInputStream(is);
						// 55 is only the starting capacity; ByteArrayBuffer grows as bytes are
						// appended one at a time.
						ByteArrayBuffer baf = new ByteArrayBuffer(55);
						int current = 0;
						while ((current = bis.read()) != -1) {
							byte b = (byte) current;
							baf.append(b);
						}
						com.renvazo.helper.Log.d("Configupdator - downloadImagesFromAssets", "In file name is : " + fileName);
						fos = this.ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
						fos.write(baf.toByteArray());
					}
					finally {
						if (is != null) {
							try {
								is.close();
							} catch (Exception exc) {
							}
						}

						if (fos != null) {
							try {
								fos.close();
							} catch (Exception exc) {
							}
						}
					}
				}
			}
			// Both flags true mark an asset copy, which downLoadImagesComplete accepts as success
			// without any download task.
			this.downLoadImagesComplete(true, true);
		}catch (Exception e){
			com.renvazo.helper.Log.v("###", "Exception in downloadImagesFromAssets");
			e.printStackTrace();
			this.downLoadImagesComplete(true, false);
		}
	}
	
	/**
	 * Collects at most one density-matched path from each icon set: "icons" and "selectedIcons"
	 * for every tab, then by numeric "type", where 1 adds "splashIcons", 2, 6 and 7 add up to five
	 * sets from "scanTabInfo", and 4 adds the "icons" of each "toggle" entry; other types add
	 * nothing more. A missing or non-numeric "type", or a missing "toggle", aborts the scan,
	 * reports failure through downLoadImagesComplete and returns the paths found so far.
	 */
	public ArrayList<String> getImagesForTabArray(JSONArray tabs, String devDensity){
		ArrayList<String> arr = new ArrayList<String>();
		String urlToAdd = null;
		try {
			if (tabs != null) {
				for(int i=0; i< tabs.length(); i++){
					JSONObject tab =  (JSONObject) tabs.get(i); 
					if (tab.has("icons")) {
						JSONArray icons = tab.getJSONArray("icons");
						urlToAdd = extractTabIcons(devDensity, icons);
						if(urlToAdd!=null){
							com.renvazo.helper.Log.d("ConfigUpdator - getImagesForTabArray", "urlToAdd != null");
							arr.add(urlToAdd);
						}
					}

					if (tab.has("selectedIcons")) {
						JSONArray icons = tab.getJSONArray("selectedIcons");
						urlToAdd = extractTabIcons(devDensity, icons);
						if(urlToAdd!=null){
							com.renvazo.helper.Log.d("ConfigUpdator - getImagesForTabArray", "urlToAdd != null");
							arr.add(urlToAdd);
						}
					} else {
						com.renvazo.helper.Log.d("ConfigUpdator - downLoadAndCacheImages", "No icons given for tab " + (i + 1));
					}
					// "type" is stored as a string and parsed, so "4" selects the toggle branch.
					int type = Integer.parseInt(tab.getString("type"));
					switch (type) {
						case 1:
								if (tab.has("splashIcons")) {
									com.renvazo.helper.Log.d("ConfigUpdator - downLoadAndCacheImages", "......SplashIcons given for tab " + (i + 1));
									JSONArray icons = tab.getJSONArray("splashIcons");
									urlToAdd = extractTabIcons(devDensity, icons);
									if(urlToAdd!=null){
										arr.add(urlToAdd);
									}
								} else {
									com.renvazo.helper.Log.d("ConfigUpdator - downLoadAndCacheImages", "......No splashIcons given for tab " + (i + 1));
								}
								break;
					case 2:
					case 6:
					case 7:	// tabs carrying scanTabInfo
							if(tab.has("scanTabInfo")) {
								JSONObject scanTabInfo = (JSONObject) tab.get("scanTabInfo");
								if(scanTabInfo.has("logoIcons")) {
									JSONArray icons = scanTabInfo.getJSONArray("logoIcons");
									urlToAdd = extractTabIcons(devDensity, icons);
									if(urlToAdd!=null){
										arr.add(urlToAdd);
									}
								}
								if(scanTabInfo.has("scanButtonIcons")) {
									JSONArray icons = scanTabInfo.getJSONArray("scanButtonIcons");
									urlToAdd = extractTabIcons(devDensity, icons);
									if(urlToAdd!=null){
										arr.add(urlToAdd);
									}
								}
								if(scanTabInfo.has("manualButtonIcons")) {
									JSONArray icons = scanTabInfo.getJSONArray("manualButtonIcons");
									urlToAdd = extractTabIcons(devDensity, icons);
									if(urlToAdd!=null){
										arr.add(urlToAdd);
									}
								}
								if(scanTabInfo.has("submitIcons")) {
									JSONArray icons = scanTabInfo.getJSONArray("submitIcons");
									urlToAdd = extractTabIcons(devDensity, icons);
									if(urlToAdd!=null){
										arr.add(urlToAdd);
									}
								}
								if(scanTabInfo.has("cancelIcons")) {
									JSONArray icons = scanTabInfo.getJSONArray("cancelIcons");
									urlToAdd = extractTabIcons(devDensity, icons);
									if(urlToAdd!=null){
										arr.add(urlToAdd);
									}
								}
							}
							break;
					case 4:
							JSONArray toggleTabArray = tab.getJSONArray("toggle");
							for (int m = 0; m < toggleTabArray.length(); m++) {
								JSONObject toggleObject = toggleTabArray.getJSONObject(m);
								JSONArray icons = toggleObject.getJSONArray("icons");
								urlToAdd = extractTabIcons(devDensity, icons);
								if(urlToAdd!=null){
									arr.add(urlToAdd);
								}
							}
							break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			com.renvazo.helper.Log.e("Exception in DownLoadAndCacheImages : ",e.toString());
			if (this.downLoadImagesObj != null) {
				this.downLoadImagesObj.result = false;
			}
			this.downLoadImagesComplete(true,false);
		}
		return arr;
	}
	
	/**
	 * Walks the array in order and returns the first path matching the device density, or null
	 * when none matches, the density is not one of the five names, or an entry is not a string.
	 * "ldpi" takes the first entry without looking at it. The x-exclusions stop a lower density
	 * from matching a higher one's name: for ["a_xhdpi.png","a_hdpi.png"], "hdpi" skips the first
	 * even though it contains "hdpi" and picks "a_hdpi.png".
	 */
	public String extractTabIcons(String devDensity, JSONArray iconsArray){
		String url=null;
		String urlToRet = null;
		com.renvazo.helper.Log.d("extractTabIcons ", "The extractTabIcons : devDensity is : "+devDensity);
		try {
			for (int j = 0; j < iconsArray.length(); j++) {
				url = (String) iconsArray.get(j);
				if (devDensity.equals("ldpi")) {
					urlToRet=url;
					com.renvazo.helper.Log.d("extractTabIcons : low", "The icons : " + url);
					break;
				} else if (devDensity.equals("mdpi") && (url.indexOf("medium") != -1 || url.indexOf("mdpi") != -1)) {
					urlToRet=url;
					com.renvazo.helper.Log.d("extractTabIcons : med", "The icons : " + url);
					break;
				} else if (devDensity.equals("hdpi") && (url.indexOf("high") != -1 || url.indexOf("hdpi") != -1) && url.indexOf("xhigh") == -1 && url.indexOf("xhdpi") == -1) {
					urlToRet=url;
					com.renvazo.helper.Log.d("extractTabIcons : high", "The icons : " + url);
					break;
				} else if (devDensity.equals("xhdpi") && (url.indexOf("xhigh") != -1 || url.indexOf("xhdpi") != -1) && url.indexOf("xxhigh") == -1 && url.indexOf("xxhdpi") == -1) {
					urlToRet=url;
					com.renvazo.helper.Log.d("extractTabIcons : xhigh", "The icons : " + url);
					break;
				} else if (devDensity.equals("xxhdpi") && (url.indexOf("xxhigh") != -1 || url.indexOf("xxhdpi") != -1)) {
					urlToRet=url;
					com.renvazo.helper.Log.d("extractTabIcons : xxhigh", "...........The icons : " + url);
					break;
				}
			}
			return urlToRet;
		} catch (JSONException e) {
			
			com.renvazo.helper.Log.e("ConfigUpdator - extractTabIcons", ". JSONException " + e.toString());
			return null;
		}catch (Exception e) {
			
			com.renvazo.helper.Log.e("ConfigUpdator - extractTabIcons", ". JSONException " + e.toString());
			return null;
		}
	}
	
	/**
	 * Shared completion for every image path. Success means a download task exists with result
	 * true, or isFromLocal is set because assets were copied, or isConfigCall is false because
	 * there was nothing to fetch. On success it stores the timestamp, the server config under
	 * "appConfig" and the image mapping, then reloads the tab UI; otherwise it shows a RETRY
	 * dialog that reruns downloadAndCacheImages. Any exception, including a null server config
	 * during the save, is only logged.
	 */
	public void downLoadImagesComplete(boolean isConfigCall, boolean isFromLocal) {
		try {
			com.renvazo.helper.Log.d("downLoadImagesComplete", "back from asynctask execution");
			if ((this.downLoadImagesObj != null && this.downLoadImagesObj.result) || isFromLocal || !isConfigCall) {
				TextView tv = (TextView) act.findViewById(R.id.updatemessage);
				String strMsg = appObj.getLocalizer().getObjectForKey("_STR_APP_UPDATE_COMPLETED_");
				tv.setText(strMsg);

				Date d = new Date();
				long lastCheckTimeStamp = d.getTime();
				this.appObj.putLastCheckTimeStamp(lastCheckTimeStamp, false);

				// Saving here means the new config becomes the stored local config only after
				// image caching has succeeded.
				appObj.getAppDataStore().put("appConfig", new JSONObject(serverConfigDetails));
				if (this.imageLocations != null) {
					appObj.setImageMapper(imageLocations);
				}
				
				if(!isConfigCall){
					appObj.setImageMapper(new JSONObject());
				}
				
				if (appObj.getAppDataStore() != null) {
					appObj.getAppDataStore().put("imageMapper", imageLocations);
					appObj.writeAppDataStoreToStore();
				}

				if (cuact != null) {
					cuact.reloadAndCallTabcontroller();
				}

			} else {
				if (!act.isFinishing()) {
					// Title for alert message
					String strMsg = appObj.getLocalizer().getObjectForKey("_STR_ALERT_ERROR_ALERT_TITLE_");
					AlertDialog alert = new AlertDialog.Builder(ctx).create();
					alert.setTitle(strMsg);
					strMsg = appObj.getLocalizer().getObjectForKey("_STR_ALERT_UPDATE_FAILED_");
					alert.setMessage(strMsg);
					// setButton places the listener on the positive button, so
					// ConfigFileUpdateError receives BUTTON1 when RETRY is pressed.
					alert.setButton("RETRY", new ConfigFileUpdateError());
					alert.show();
					alert.setCanceledOnTouchOutside(false);
				}
			}
		} catch (Exception e) {
			com.renvazo.helper.Log.e("ConfigUpdator-downLoadFilesComplete", "Exception - " + e.toString());
		}
	}

	public boolean isCheckUpgrade() {
		return checkUpgrade;
	}

	public void setCheckUpgrade(boolean checkUpgrade) {
		this.checkUpgrade = checkUpgrade;
	}

	/**
	 * Fills both config strings and configDetails from the data store key "config_server.json"
	 * instead of fetching; a failure is only printed and leaves the fields as they were or partly
	 * set.
	 */
	public void loadLocalConfig() {

		com.renvazo.helper.Log.d("ConfigUpdator - loadLocalConfig", "loadLocalConfig");
		try {
			this.localConfigDetails = this.appObj.getAppDataStore().getString("config_server.json");
			com.renvazo.helper.Log.d("ConfigUpdator - loadLocalConfig", "loadLocalConfig - this.localConfigDetails are : " + this.localConfigDetails);
			this.serverConfigDetails = this.appObj.getAppDataStore().getString("config_server.json");
			this.configDetails = new JSONObject(this.serverConfigDetails);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the config with Utilities.dohttp and writes the bytes to the private file
	 * config_server.json. The result field, not the returned Boolean, is what
	 * downLoadServerConfigComplete checks; a response without data counts as failure.
	 */
	private class DownloadServerConfigTask extends AsyncTask<String, Integer, Boolean> {

		boolean result = false;

		DownloadServerConfigTask() {

		}

		protected Boolean doInBackground(String... urls) {
			try {
				for (String url : urls) {
					if (url != null) {
						FileOutputStream fos = null;
						try {
							byte data[] = (byte[]) Utilities.dohttp(url, "Get", null, false, null, null, null, this).get("respdata");
							if (data != null) {
								com.renvazo.helper.Log.d("doInBackGround", "downloading server config file : " + "config_server.json");
								fos = ctx.openFileOutput("config_server.json", Context.MODE_PRIVATE);
								fos.write(data);
							} else {
								throw new Exception("No Data found");
							}
						} finally {
							if (fos != null) {
								try {
									fos.close();
								} catch (Exception exc) {

								}
							}
						}
					}
				}
				this.result = true;
			} catch (Exception e) {
				com.renvazo.helper.Log.d("DownLoadServerConfigTask - doInBackGround : ", "Exception - "+e.toString());
				this.result = false;
			}
			return result;
		}

		/**
		 * onPostExecute runs on the UI thread, so the whole completion chain and its dialogs run
		 * there.
		 */
		protected void onPostExecute(Boolean result) {
			com.renvazo.helper.Log.d("DownloadServerConfigTask - onPostExecute", "IsDownloadSuccess : " + result);
			ConfigUpdator.this.downLoadServerConfigComplete();
		}
	}
	
	/**
	 * Reads a config file from the assets, joining its lines without separators into loadedConfig;
	 * no params or a read error leaves result false.
	 */
	private class LoadLocalConfigTask extends AsyncTask<String, Integer, Boolean> {
		
		boolean result = false;
		private String loadedConfig;
		
		LoadLocalConfigTask() {
			
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			InputStream is = null;
			try {
				if(params.length > 0){
					String fileName = params[0];
					AssetManager am = ctx.getResources().getAssets();
					is = am.open(fileName);
					
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}
					loadedConfig = sb.toString();
					result = true;					
				}
			} catch (Exception exc) {
				result = false;
			}finally{
				if(is!=null){
					try{
						is.close();
					}catch (Exception e) {
						
					}
				}
			}

			// The 800 ms pause runs on the background thread whether or not the read succeeded,
			// delaying onPostExecute.
			try {
				Thread.sleep(800);
			} catch (Exception e) {
			}

			return result;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {

			com.renvazo.helper.Log.d("LoadLocalConfigTask - onPostExecute", "isloaded : " + result);
			ConfigUpdator.this.downLoadServerConfigComplete();
		}		
	}
	
	/**
	 * Downloads each non-null URL through a URLConnection and saves it in private storage under
	 * its last path segment. The first failure aborts the rest and sets result false; mappings and
	 * files from earlier URLs remain.
	 */
	private class DownloadImagesTask extends AsyncTask<String, Integer, Boolean> {

		boolean result = false;

		DownloadImagesTask() {

			// Creating the task resets imageLocations, so the mapping holds only paths from this
			// run.
			imageLocations = new JSONObject();
		}

		protected Boolean doInBackground(String... urls) {
			try {
				for (String currentUrl : urls) {
					if (currentUrl != null) {
						InputStream is = null;
						FileOutputStream fos = null;
						URL url = null;
						String fileName = null;
						try {
							url = new URL(currentUrl);
							int index = currentUrl.lastIndexOf("/");
							fileName = currentUrl.substring(index + 1);
							com.renvazo.helper.Log.d("doInBackGround", "downloding file : " + fileName);
							URLConnection conn = url.openConnection();
							is = new BufferedInputStream(conn.getInputStream());
							ByteArrayBuffer baf = new ByteArrayBuffer(55);
							int current = 0;
							while ((current = is.read()) != -1) {
								byte b = (byte) current;
								baf.append(b);
							}
							// The mapping is added only after the whole body has been read.
							imageLocations.put(currentUrl, fileName);
							fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
							fos.write(baf.toByteArray());
						} finally {
							if (is != null) {
								try {
									is.close();
								} catch (Exception exc) {

								}
							}

							if (fos != null) {
								try {
									fos.close();
								} catch (Exception exc) {

								}
							}
						}
					}
				}
				this.result = true;

			} catch (Exception e) {
				com.renvazo.helper.Log.e("DownloadImagesTask - doInBackGround","Exception : "+e.toString());
				this.result = false;
			}

			return this.result;
		}

		protected void onPostExecute(Boolean result) {
			com.renvazo.helper.Log.d("DownloadImagesTask - onPostExecute", "IsDownloadSuccess : " + result);
			// Always reports as a config call, so success depends on this task's result field.
			downLoadImagesComplete(true,false);

		}

	}

	/**
	 * RETRY listener for the no-config dialog; it restarts the whole flow from checkForUpdate.
	 */
	public class ConfigFileReadError implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

			switch (which) {

			case AlertDialog.BUTTON1:
				com.renvazo.helper.Log.d("ConfigUpdator - ConfigFileUpdateError", "onclick - RETRY PRESS");

				checkForUpdate();
				break;
			}
		}
	}
	
	/**
	 * Only logs when its positive button is pressed.
	 */
	public class ConfigFileReadErrorOnResume implements  DialogInterface.OnClickListener{

		public void onClick(DialogInterface dialog, int which) {
			
			switch (which){

		    case AlertDialog.BUTTON1:
		    	com.renvazo.helper.Log.d("ConfigUpdator - ConfigFileReadErrorOnResume", "onclick - OK PRESS");
		        break;
		    }
		}
	}

	/**
	 * RETRY listener for the image failure dialog; it reruns downloadAndCacheImages with the
	 * configDetails already chosen, without fetching the config again.
	 */
	public class ConfigFileUpdateError implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

			switch (which) {

			case AlertDialog.BUTTON1:
				com.renvazo.helper.Log.d("ConfigUpdator - ConfigUpdateError", "onclick - RETRY PRESS");
				downloadAndCacheImages();
				break;
			}
		}
	}

}
